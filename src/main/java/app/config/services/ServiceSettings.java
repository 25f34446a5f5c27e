/*
 * Configuration model with an untyped session-parameter map and the nested data source settings;
 * the getters return the stored objects, so callers share the same map.
 */
package app.config.services;

import app.config.BaseModel;

import java.util.HashMap;

/**
 * The "settings" service: parameters of the launch session (countdown, options, images,
 * languages, version) and the data source settings per device class.
 */
public class ServiceSettings extends BaseModel {

    private HashMap<String, Object> sessionParams;
    private DataSourceSettings dataSource;

    public HashMap<String, Object> getSessionParams() {
        return sessionParams;
    }

    public DataSourceSettings getDataSourceSettings() {
        return dataSource;
    }
}
