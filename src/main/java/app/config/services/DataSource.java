/*
 * Plain configuration model: a source name and its address, both returned as stored.
 */
package app.config.services;

import app.config.BaseModel;

/**
 * One data source: where a device class loads its content from.
 */
public class DataSource extends BaseModel {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
