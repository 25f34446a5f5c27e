/*
 * Groups the help and premium language models; each getter returns the nested model as stored,
 * null if it was never set.
 */
package app.config.locale;

import app.config.BaseModel;

/**
 * The "localization" service: the languages the help pages and the premium page exist in.
 */
public class LocalizationConfig extends BaseModel {

    private HelpLocalization help;
    private PremiumLocalization premium;

    public HelpLocalization getHelp() {
        return help;
    }

    public PremiumLocalization getPremium() {
        return premium;
    }
}
