/*
 * Form response with an allowed flag, a permission string and a FormData holding the form name,
 * token and rows of FormField.
 */
package app.cache;

import app.screen.model.FormField;

import java.util.List;

public class FormResponse extends MessageResponse {
    private boolean allowed;
    private String permission;
    private FormData form;

    public FormData getForm() {
        return form;
    }

    public boolean isAllowed() {
        return allowed;
    }

    /**
     * Form contents. Every getter returns its field as stored, so null stays null.
     */
    public static class FormData {
        private String name;
        private String token;
        private List<FormField> rows;

        public String getName() {
            return name;
        }

        public List<FormField> getRows() {
            return rows;
        }

        public String getToken() {
            return token;
        }
    }
}
