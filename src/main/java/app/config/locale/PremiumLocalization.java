/*
 * Holds a single list of language codes with a getter; the list is returned as stored, not copied.
 */
package app.config.locale;

import app.config.BaseModel;

import java.util.List;

/**
 * Language codes the premium page image is available in ("premium_<lang>.jpg").
 */
public class PremiumLocalization extends BaseModel {

    private List<String> languages;

    public List<String> getLanguages() {
        return languages;
    }
}
