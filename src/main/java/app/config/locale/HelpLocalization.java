/*
 * Configuration model holding one list of language codes, returned as stored and null if never
 * set.
 */
package app.config.locale;

import app.config.BaseModel;

import java.util.List;

/**
 * Language codes the help pages are available in.
 */
public class HelpLocalization extends BaseModel {

    private List<String> languages;

    public List<String> getLanguages() {
        return languages;
    }
}
