/*
 * Declares the one version-server call: a form-encoded POST of the display ID, answered as an
 * ApplicationUpdateResponse.
 */
package com.zenlelia.lcdwatchdog.versionLookup;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface VersionServerApi {

       @FormUrlEncoded
        @POST("/getLatestApplicationVersionLCD.php")
       ApplicationUpdateResponse getApplicationUpdateStatus(@Field("displayID") int displayID);

}
