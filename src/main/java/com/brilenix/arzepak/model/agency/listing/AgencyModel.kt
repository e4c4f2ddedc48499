/*
 * Gives agent listings a base class whose name, address, agency and rating getters return empty
 * strings and whose image getters return empty ProfileImage objects; subclasses must still supply
 * getAgencyAddress.
 */
package com.brilenix.arzepak.model.agency.listing

abstract class AgencyModel(var imageUrl: Int): AgentDelegate {

     override fun getAgentName(): String{
         return ""
     }
     override fun getAgentAddress(): String{
         return ""
     }
     override fun getAgencyName(): String{
         return ""
     }
     /**
      * Each call builds a new ProfileImage, so changes made to a returned image are not kept.
      */
     override fun getAgentImage(): ProfileImage {
         return ProfileImage()
     }
     override fun getAgencyImage(): ProfileImage {
         return ProfileImage()
     }
     override fun getAgentRating(): String{
         return ""
     }
     override fun getAgencyRating():String{
         return ""
     }


}
