/*
 * Persists a real-estate project model into SQLite through Room and answers and removes
 * favourite-project records. The constructor builds six insertion adapters, one per table, each
 * pairing an INSERT OR REPLACE statement with a bind routine that flattens an entity and its
 * nested objects into positional parameters. The single-entity add methods each run one adapter
 * insert inside its own transaction on the shared database. The two favourite queries build their
 * SQL at call time, because the user-ID list decides how many placeholders the IN clause needs.
 * Projects, attachments, payment plans, floor plans and areas are written by separate calls into
 * separate tables.
 */
package com.brilenix.arzepak.localDataHandler.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brilenix.arzepak.model.Attachment;
import com.brilenix.arzepak.model.Thumbnail;
import com.brilenix.arzepak.model.config.AreaUnit;
import com.brilenix.arzepak.model.config.City;
import com.brilenix.arzepak.model.localDbModel.FavoriteProject;
import com.brilenix.arzepak.model.project.Area;
import com.brilenix.arzepak.model.project.MainImage;
import com.brilenix.arzepak.model.project.PaymentPlan;
import com.brilenix.arzepak.model.project.Project;
import com.brilenix.arzepak.model.project.ProjectFloorPlan;
import com.brilenix.arzepak.model.project.ProjectOptions;

public final class ProjectDao_Impl extends ProjectDao {
  /**
   * Database shared by every adapter and method here; each write below opens and closes its own
   * transaction on it rather than joining a caller's.
   */
  public final RoomDatabase __db;

  /**
   * Writes one projects row per call, flattening the embedded ProjectOptions, MainImage (with its
   * Attachment and Thumbnail) and City into 45 positional columns.
   */
  public final EntityInsertionAdapter<Project> __insertionAdapterOfProject;

  /**
   * Writes a standalone attachments row, with the thumbnail folded into two thumb_ columns.
   */
  public final EntityInsertionAdapter<Attachment> __insertionAdapterOfAttachment;

  /**
   * Writes the user/project favourite link rows that isFavProject counts and removeFavoriteProject
   * deletes.
   */
  public final EntityInsertionAdapter<FavoriteProject> __insertionAdapterOfFavoriteProject;

  /**
   * Writes project_payment_plans rows, each carrying a full copy of its media attachment under
   * media_ columns.
   */
  public final EntityInsertionAdapter<PaymentPlan> __insertionAdapterOfPaymentPlan;

  /**
   * Writes project_floor_plans rows, each carrying its attachment under attachment_ columns.
   */
  public final EntityInsertionAdapter<ProjectFloorPlan> __insertionAdapterOfProjectFloorPlan;

  /**
   * Writes project_areas rows, with the area unit folded into three area_unit_ columns.
   */
  public final EntityInsertionAdapter<Area> __insertionAdapterOfArea;

  /**
   * Builds all six adapters once, bound to the same database, so every insert method reuses the
   * statement text and bind logic defined here.
   */
  public ProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles the SQL returned by createQuery and calls bind with each entity before
    // executing it.
    this.__insertionAdapterOfProject = new EntityInsertionAdapter<Project>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key is deleted and rewritten,
        // so adding a project again overwrites it. The column list order is the contract for bind:
        // the first column is index 1 and the last, city_longitude, is index 45.
        return "INSERT OR REPLACE INTO `projects` (`title`,`uuid`,`slug`,`locationName`,`lat`,`lng`,`minPrice`,`maxPrice`,`minArea`,`maxArea`,`status`,`verified`,`description`,`createdAt`,`updatedAt`,`deletedAt`,`yearBuild`,`objectID`,`amenitiesIds`,`approvalAuthoritiesIds`,`proj_opt_residentialPlot`,`proj_opt_commercialPlot`,`main_img_id`,`main_img_mainImage`,`main_img_createdAt`,`main_img_updatedAt`,`main_img_attachment_uuid`,`main_img_attachment_name`,`main_img_attachment_originalRandomName`,`main_img_attachment_originalRandomNameExt`,`main_img_attachment_originalLocalPath`,`main_img_attachment_pathFull`,`main_img_attachment_type`,`main_img_attachment_createdAt`,`main_img_attachment_updatedAt`,`main_img_attachment_propertyID`,`main_img_attachment_projectID`,`main_img_attachment_thumb_medium`,`main_img_attachment_thumb_small`,`city_latitude`,`city_name`,`city_id`,`city_stateId`,`city_state`,`city_longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Project value) {
        // Every nullable getter follows the same pattern: a null value binds SQL NULL, anything
        // else binds with the type matching the column, at the index that column holds in the list
        // above.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSlug());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocationName());
        }
        if (value.getLat() == null) {
          stmt.bindNull(5);
        } else {
          // Coordinates, prices and areas are bound as REAL through bindDouble, so whole numbers
          // come back as floating-point values.
          stmt.bindDouble(5, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getLng());
        }
        if (value.getMinPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getMinPrice());
        }
        if (value.getMaxPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getMaxPrice());
        }
        if (value.getMinArea() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getMinArea());
        }
        if (value.getMaxArea() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getMaxArea());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatus());
        }
        // Verified is bound with no null test, so its getter's value is always written as an
        // integer.
        stmt.bindLong(12, value.getVerified());
        if (value.getDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescription());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUpdatedAt());
        }
        if (value.getDeletedAt() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDeletedAt());
        }
        if (value.getYearBuild() == null) {
          stmt.bindNull(17);
        } else {
          // Year built is stored as an integer, not as text like the timestamp fields above it.
          stmt.bindLong(17, value.getYearBuild());
        }
        if (value.getObjectID() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getObjectID());
        }
        if (value.getAmenitiesIds() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAmenitiesIds());
        }
        if (value.getApprovalAuthoritiesIds() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getApprovalAuthoritiesIds());
        }
        // ProjectOptions is embedded, not a separate table: its two fields land in columns 21 and
        // 22 of this same row.
        final ProjectOptions _tmpProjectOptions = value.getProjectOptions();
        if (_tmpProjectOptions != null) {
          if (_tmpProjectOptions.getResidentialPlot() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmpProjectOptions.getResidentialPlot());
          }
          if (_tmpProjectOptions.getCommercialPlot() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindLong(22, _tmpProjectOptions.getCommercialPlot());
          }
        } else {
          // A missing options object still has to fill both of its slots, so every one of the 45
          // placeholders gets a value on each call.
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // MainImage nests three levels deep and spans columns 23 to 39, which is 17 slots: four of
        // its own, eleven for its Attachment and two for that attachment's Thumbnail.
        final MainImage _tmpMainImage = value.getMainImage();
        if (_tmpMainImage != null) {
          if (_tmpMainImage.getId() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindLong(23, _tmpMainImage.getId());
          }
          if (_tmpMainImage.getMainImage() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmpMainImage.getMainImage());
          }
          if (_tmpMainImage.getCreatedAt() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpMainImage.getCreatedAt());
          }
          if (_tmpMainImage.getUpdatedAt() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpMainImage.getUpdatedAt());
          }
          // The media attachment takes columns 27 to 39, which is 13 slots, in the same field
          // order as the standalone attachments table.
          final Attachment _tmpMainImageMedia = _tmpMainImage.getMedia();
          if (_tmpMainImageMedia != null) {
            if (_tmpMainImageMedia.getUuid() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpMainImageMedia.getUuid());
            }
            if (_tmpMainImageMedia.getName() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindString(28, _tmpMainImageMedia.getName());
            }
            if (_tmpMainImageMedia.getOriginalRandomName() == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindString(29, _tmpMainImageMedia.getOriginalRandomName());
            }
            if (_tmpMainImageMedia.getOriginalRandomNameExt() == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindString(30, _tmpMainImageMedia.getOriginalRandomNameExt());
            }
            if (_tmpMainImageMedia.getOriginalLocalPath() == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindString(31, _tmpMainImageMedia.getOriginalLocalPath());
            }
            if (_tmpMainImageMedia.getPathFull() == null) {
              stmt.bindNull(32);
            } else {
              stmt.bindString(32, _tmpMainImageMedia.getPathFull());
            }
            if (_tmpMainImageMedia.getType() == null) {
              stmt.bindNull(33);
            } else {
              stmt.bindString(33, _tmpMainImageMedia.getType());
            }
            if (_tmpMainImageMedia.getCreatedAt() == null) {
              stmt.bindNull(34);
            } else {
              stmt.bindString(34, _tmpMainImageMedia.getCreatedAt());
            }
            if (_tmpMainImageMedia.getUpdatedAt() == null) {
              stmt.bindNull(35);
            } else {
              stmt.bindString(35, _tmpMainImageMedia.getUpdatedAt());
            }
            if (_tmpMainImageMedia.getPropertyID() == null) {
              stmt.bindNull(36);
            } else {
              stmt.bindString(36, _tmpMainImageMedia.getPropertyID());
            }
            if (_tmpMainImageMedia.getProjectID() == null) {
              stmt.bindNull(37);
            } else {
              stmt.bindString(37, _tmpMainImageMedia.getProjectID());
            }
            // A null thumbnail only nulls the last two slots, 38 and 39; the attachment fields
            // already bound stay as they are.
            final Thumbnail _tmpMainImageMediaThumbnail = _tmpMainImageMedia.getThumbnail();
            if (_tmpMainImageMediaThumbnail != null) {
              if (_tmpMainImageMediaThumbnail.getMedium() == null) {
                stmt.bindNull(38);
              } else {
                stmt.bindString(38, _tmpMainImageMediaThumbnail.getMedium());
              }
              if (_tmpMainImageMediaThumbnail.getSmall() == null) {
                stmt.bindNull(39);
              } else {
                stmt.bindString(39, _tmpMainImageMediaThumbnail.getSmall());
              }
            } else {
              stmt.bindNull(38);
              stmt.bindNull(39);
            }
          } else {
            // Media is absent but the image itself was present, so only the 13 media slots, 27 to
            // 39, are nulled and 23 to 26 keep the values bound above.
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
            stmt.bindNull(36);
            stmt.bindNull(37);
            stmt.bindNull(38);
            stmt.bindNull(39);
          }
        } else {
          // With no main image at all, every one of its 17 slots, 23 through 39, is set to NULL.
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
        }
        // City supplies the last six columns, 40 to 45.
        final City _tmpCity = value.getCity();
        if (_tmpCity != null) {
          // Latitude is bound directly without a null test, unlike longitude below, so its
          // getter's value is always written when a city exists.
          stmt.bindDouble(40, _tmpCity.getLatitude());
          if (_tmpCity.getName() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpCity.getName());
          }
          if (_tmpCity.getId() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindLong(42, _tmpCity.getId());
          }
          if (_tmpCity.getStateId() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindLong(43, _tmpCity.getStateId());
          }
          if (_tmpCity.getState() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpCity.getState());
          }
          if (_tmpCity.getLongitude() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindDouble(45, _tmpCity.getLongitude());
          }
        } else {
          // No city means all six city slots, 40 to 45, are NULL, latitude included.
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
        }
      }
    };
    // The same 13-field attachment layout used inside projects, payment plans and floor plans,
    // here stored as its own row.
    this.__insertionAdapterOfAttachment = new EntityInsertionAdapter<Attachment>(__db) {
      @Override
      public String createQuery() {
        // Thirteen columns: eleven attachment fields, then the two thumbnail paths at indices 12
        // and 13.
        return "INSERT OR REPLACE INTO `attachments` (`uuid`,`name`,`originalRandomName`,`originalRandomNameExt`,`originalLocalPath`,`pathFull`,`type`,`createdAt`,`updatedAt`,`propertyID`,`projectID`,`thumb_medium`,`thumb_small`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attachment value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getOriginalRandomName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOriginalRandomName());
        }
        if (value.getOriginalRandomNameExt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOriginalRandomNameExt());
        }
        if (value.getOriginalLocalPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOriginalLocalPath());
        }
        if (value.getPathFull() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPathFull());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUpdatedAt());
        }
        if (value.getPropertyID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPropertyID());
        }
        if (value.getProjectID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProjectID());
        }
        // The thumbnail is flattened rather than stored separately; a null thumbnail nulls both
        // thumb_ columns.
        final Thumbnail _tmpThumbnail = value.getThumbnail();
        if (_tmpThumbnail != null) {
          if (_tmpThumbnail.getMedium() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpThumbnail.getMedium());
          }
          if (_tmpThumbnail.getSmall() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpThumbnail.getSmall());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    // Each favourite row links one user ID to one project ID with a numeric favourite time.
    this.__insertionAdapterOfFavoriteProject = new EntityInsertionAdapter<FavoriteProject>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, marking the same project again replaces the row if the table declares a
        // key over these columns.
        return "INSERT OR REPLACE INTO `favorite_projects` (`userID`,`projectID`,`favouriteAt`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteProject value) {
        if (value.getUserID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserID());
        }
        if (value.getProjectID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectID());
        }
        // The favourite time is bound as an integer with no null test, so it is always written.
        stmt.bindLong(3, value.getFavouriteAt());
      }
    };
    // Payment plans have 19 columns: six of their own followed by the 13-column media attachment
    // layout, offset to indices 7 to 19.
    this.__insertionAdapterOfPaymentPlan = new EntityInsertionAdapter<PaymentPlan>(__db) {
      @Override
      public String createQuery() {
        // The media_ prefix lets the embedded attachment columns sit beside the plan's own
        // createdAt and updatedAt without clashing.
        return "INSERT OR REPLACE INTO `project_payment_plans` (`id`,`title`,`deletedAt`,`createdAt`,`updatedAt`,`projectID`,`media_uuid`,`media_name`,`media_originalRandomName`,`media_originalRandomNameExt`,`media_originalLocalPath`,`media_pathFull`,`media_type`,`media_createdAt`,`media_updatedAt`,`media_propertyID`,`media_projectID`,`media_thumb_medium`,`media_thumb_small`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentPlan value) {
        // The plan id is bound straight as an integer with no null test, unlike the floor-plan id,
        // which may be null.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDeletedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeletedAt());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdatedAt());
        }
        if (value.getProjectID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProjectID());
        }
        // Media fields map to index 7 plus their position in the attachment layout, so uuid is 7
        // and thumb_small is 19.
        final Attachment _tmpMedia = value.getMedia();
        if (_tmpMedia != null) {
          if (_tmpMedia.getUuid() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpMedia.getUuid());
          }
          if (_tmpMedia.getName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpMedia.getName());
          }
          if (_tmpMedia.getOriginalRandomName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpMedia.getOriginalRandomName());
          }
          if (_tmpMedia.getOriginalRandomNameExt() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpMedia.getOriginalRandomNameExt());
          }
          if (_tmpMedia.getOriginalLocalPath() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpMedia.getOriginalLocalPath());
          }
          if (_tmpMedia.getPathFull() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpMedia.getPathFull());
          }
          if (_tmpMedia.getType() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpMedia.getType());
          }
          if (_tmpMedia.getCreatedAt() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpMedia.getCreatedAt());
          }
          if (_tmpMedia.getUpdatedAt() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpMedia.getUpdatedAt());
          }
          if (_tmpMedia.getPropertyID() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpMedia.getPropertyID());
          }
          if (_tmpMedia.getProjectID() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpMedia.getProjectID());
          }
          final Thumbnail _tmpMediaThumbnail = _tmpMedia.getThumbnail();
          if (_tmpMediaThumbnail != null) {
            if (_tmpMediaThumbnail.getMedium() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpMediaThumbnail.getMedium());
            }
            if (_tmpMediaThumbnail.getSmall() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpMediaThumbnail.getSmall());
            }
          } else {
            stmt.bindNull(18);
            stmt.bindNull(19);
          }
        } else {
          // No media means all 13 media slots, 7 to 19, are NULL.
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    // Floor plans have 23 columns: ten of their own followed by the 13-column attachment layout at
    // indices 11 to 23.
    this.__insertionAdapterOfProjectFloorPlan = new EntityInsertionAdapter<ProjectFloorPlan>(__db) {
      @Override
      public String createQuery() {
        // The embedded columns use the attachment_ prefix, while the Java getter is getMedia; the
        // prefix is what the table uses.
        return "INSERT OR REPLACE INTO `project_floor_plans` (`id`,`floorName`,`minPrice`,`maxPrice`,`minArea`,`maxArea`,`plotType`,`createdAt`,`updatedAt`,`projectID`,`attachment_uuid`,`attachment_name`,`attachment_originalRandomName`,`attachment_originalRandomNameExt`,`attachment_originalLocalPath`,`attachment_pathFull`,`attachment_type`,`attachment_createdAt`,`attachment_updatedAt`,`attachment_propertyID`,`attachment_projectID`,`attachment_thumb_medium`,`attachment_thumb_small`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectFloorPlan value) {
        // Here the id can be null, in which case it is bound as NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getFloorName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFloorName());
        }
        if (value.getMinPrice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getMinPrice());
        }
        if (value.getMaxPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getMaxPrice());
        }
        if (value.getMinArea() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getMinArea());
        }
        if (value.getMaxArea() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getMaxArea());
        }
        if (value.getPlotType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlotType());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUpdatedAt());
        }
        if (value.getProjectID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProjectID());
        }
        // Attachment fields are shifted by ten: uuid goes to 11 and the two thumbnail paths to 22
        // and 23.
        final Attachment _tmpMedia = value.getMedia();
        if (_tmpMedia != null) {
          if (_tmpMedia.getUuid() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpMedia.getUuid());
          }
          if (_tmpMedia.getName() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpMedia.getName());
          }
          if (_tmpMedia.getOriginalRandomName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpMedia.getOriginalRandomName());
          }
          if (_tmpMedia.getOriginalRandomNameExt() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpMedia.getOriginalRandomNameExt());
          }
          if (_tmpMedia.getOriginalLocalPath() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpMedia.getOriginalLocalPath());
          }
          if (_tmpMedia.getPathFull() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpMedia.getPathFull());
          }
          if (_tmpMedia.getType() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpMedia.getType());
          }
          if (_tmpMedia.getCreatedAt() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpMedia.getCreatedAt());
          }
          if (_tmpMedia.getUpdatedAt() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpMedia.getUpdatedAt());
          }
          if (_tmpMedia.getPropertyID() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpMedia.getPropertyID());
          }
          if (_tmpMedia.getProjectID() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpMedia.getProjectID());
          }
          final Thumbnail _tmpMediaThumbnail = _tmpMedia.getThumbnail();
          if (_tmpMediaThumbnail != null) {
            if (_tmpMediaThumbnail.getMedium() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpMediaThumbnail.getMedium());
            }
            if (_tmpMediaThumbnail.getSmall() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpMediaThumbnail.getSmall());
            }
          } else {
            stmt.bindNull(22);
            stmt.bindNull(23);
          }
        } else {
          // No attachment means all 13 slots, 11 to 23, are NULL.
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
      }
    };
    // Areas have 10 columns: seven of their own plus the three-field area unit at indices 8 to 10.
    this.__insertionAdapterOfArea = new EntityInsertionAdapter<Area>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `project_areas` (`id`,`floorId`,`area`,`price`,`deletedAt`,`createdAt`,`updatedAt`,`area_unit_name`,`area_unit_id`,`area_unit_slug`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Area value) {
        // The area id is bound with no null test, so its getter's value is always written.
        stmt.bindLong(1, value.getId());
        if (value.getFloorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFloorId());
        }
        if (value.getArea() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getArea());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getPrice());
        }
        if (value.getDeletedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeletedAt());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdatedAt());
        }
        final AreaUnit _tmpUnit = value.getUnit();
        if (_tmpUnit != null) {
          if (_tmpUnit.getName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpUnit.getName());
          }
          // The unit id is bound with no null test while the unit exists; only a null unit object
          // makes this column NULL.
          stmt.bindLong(9, _tmpUnit.getId());
          if (_tmpUnit.getSlug() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpUnit.getSlug());
          }
        } else {
          // A missing unit nulls all three unit columns, including the id that is otherwise always
          // written.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
      }
    };
  }

  /**
   * Inserts one favourite link in its own transaction: if the insert throws,
   * setTransactionSuccessful is skipped and endTransaction in the finally block rolls the write
   * back. Despite the parameter name, it takes a single record.
   */
  @Override
  public void insertFavoriteProject(final FavoriteProject projectList) {
    // Rejects calls made from inside a suspending (coroutine) transaction, where this blocking
    // transaction would not join the caller's.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteProject.insert(projectList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes only the project's own row and its embedded columns; payment plans, floor plans, areas
   * and attachments are stored by their own methods, each in a separate transaction.
   */
  @Override
  public void internalAddProject(final Project project) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProject.insert(project);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * One payment plan per call, committed on its own, so several plans need several calls and are
   * not atomic together.
   */
  @Override
  public void internalAddPaymentPlan(final PaymentPlan paymentPlan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaymentPlan.insert(paymentPlan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores a floor plan despite the parameter name; it goes through the floor-plan adapter into
   * project_floor_plans.
   */
  @Override
  public void internalAddFloorPlan(final ProjectFloorPlan paymentPlan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectFloorPlan.insert(paymentPlan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores one attachment row; attachments embedded in projects, plans or floor plans are written
   * as columns of those rows, not through this method.
   */
  @Override
  public void internalAddAttachment(final Attachment attachments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttachment.insert(attachments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores an area despite the parameter name; it uses the area adapter and the project_areas
   * table.
   */
  @Override
  public void internalAddArea(final Area attachments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArea.insert(attachments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Counts distinct project IDs among the favourite rows whose user is in the given set and whose
   * project equals uuid. Because the project is fixed, the result is 1 when any listed user has
   * favourited it and 0 otherwise.
   */
  @Override
  public int isFavProject(final String[] userIDs, final String uuid) {
    // The SQL is assembled per call because the IN list needs exactly one placeholder per user ID.
    // For example, two IDs give "...userID in (?,?) and projectID =?" with three arguments.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select count(distinct favorite_projects.projectID) from favorite_projects where userID in (");
    final int _inputSize = userIDs.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and projectID =");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Placeholders are the user IDs plus one for the project ID; two IDs give three.
    final int _argCount = 1 + _inputSize;
    // The query object comes from a shared pool sized to the argument count, so it must be
    // released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // User IDs take indices 1 to N in array order. A null entry binds NULL, which under SQL's IN
    // comparison never matches a row.
    for (String _item : userIDs) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The project ID always takes the last slot, N+1; with two user IDs that is index 3.
    _argIndex = 1 + _inputSize;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal, so the cursor
    // reads straight from the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A COUNT query returns one row, but an empty cursor still falls back to 0 instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and returning the query to the pool both happen even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the favourite rows for the given project belonging to any of the given user IDs, with
   * the same placeholder layout as isFavProject: users at 1 to N, project at N+1.
   */
  @Override
  public void removeFavoriteProject(final String[] userID, final String projectID) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from favorite_projects where userID in (");
    final int _inputSize = userID.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and projectID = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // A new statement is compiled on every call because the SQL text changes with the number of
    // user IDs, so a single shared statement cannot be reused.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : userID) {
      // As in the count query, a null user ID binds NULL and cannot match any row through IN.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The project ID goes in the final slot; with three user IDs it is index 4.
    _argIndex = 1 + _inputSize;
    if (projectID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectID);
    }
    // The statement is fully bound before the transaction opens, so only the delete itself runs
    // inside it and is rolled back if it throws.
    __db.beginTransaction();
    try {
      // The number of deleted rows is not returned; removing a favourite that does not exist
      // completes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
