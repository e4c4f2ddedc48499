/*
 * Lists eight registration form kinds, from NAME through AGENCY_NAME.
 */
package com.brilenix.arzepak.activities.registration

enum class RegistrationFormType {
    NAME , EMAIL , VERIFICATIONS , PASSWORD , PHONE_NUMBER , GENDER , ABOUT , AGENCY_NAME
}
