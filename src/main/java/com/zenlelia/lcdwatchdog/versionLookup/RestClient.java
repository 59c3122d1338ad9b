/*
 * Builds a Retrofit proxy for VersionServerApi on the endpoint named by a string resource, and
 * hands it out through getApiService.
 */
package com.zenlelia.lcdwatchdog.versionLookup;

import com.zenlelia.lcdwatchdog.R;
import com.zenlelia.lcdwatchdog.properties.ApplicationProperties;

import retrofit.RestAdapter;

/**
 * Builds the Retrofit service that talks to the version server named by R.string.version_server_url.
 */
public class RestClient {

    private VersionServerApi apiService;

    public RestClient()
    {
        // The resource is read through the context stored in ApplicationProperties, so that
        // context must be stored before this constructor runs.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ApplicationProperties.getApplicationContext().getString(R.string.version_server_url))
                .build();
        apiService = restAdapter.create(VersionServerApi.class);
    }

    public VersionServerApi getApiService() {
        return apiService;
    }
}
