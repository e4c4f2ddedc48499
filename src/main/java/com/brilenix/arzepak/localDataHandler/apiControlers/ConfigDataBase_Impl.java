package com.brilenix.arzepak.localDataHandler.apiControlers;

import com.brilenix.arzepak.localDataHandler.dao.AgencyDao;
import com.brilenix.arzepak.localDataHandler.dao.AmenityDao;
import com.brilenix.arzepak.localDataHandler.dao.AreaUnitDao;
import com.brilenix.arzepak.localDataHandler.dao.CountryStateCityDao;
import com.brilenix.arzepak.localDataHandler.dao.ProjectDao;
import com.brilenix.arzepak.localDataHandler.dao.PropertyDao;
import com.brilenix.arzepak.localDataHandler.dao.PropertyTypeDao;

/**
 * Holds one public field per DAO type. Each field is volatile, so a DAO stored by one thread is
 * fully visible to any other thread that reads that field afterwards.
 */
public final class ConfigDataBase_Impl extends ConfigDataBase {
  public volatile PropertyTypeDao _propertyTypeDao;

  public volatile CountryStateCityDao _countryStateCityDao;

  public volatile AreaUnitDao _areaUnitDao;

  public volatile AmenityDao _amenityDao;

  public volatile ProjectDao _projectDao;

  public volatile PropertyDao _propertyDao;

  public volatile AgencyDao _agencyDao;

}
