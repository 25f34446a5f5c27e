/*
 * Purchase result with a list of Purchase2 records, the user, a success flag and a message.
 * getPurchases and getPurchasesStream both work from the list with null replaced by an empty list.
 * Purchase2 records carry a reference id and type, a purchase type, a SKU and a set of
 * permissions.
 */
package app.cache;

import app.model.Post;

import h.a.k0.c2;
import h.a.t;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class PurchaseResponse extends MessageResponse {
    private List<Purchase2> purchases;
    private Post user;
    private boolean purchaseSuccess;
    private String message;

    public t<Purchase2> getPurchasesStream() {
        // Hands the null-safe list to f.s.a.a.i_2.k0 and returns the result of c on it.
        return ((c2) f.s.a.a.i_2.k0(purchases == null ? Collections.emptyList() : purchases)).c();
    }

    public String getMessage() {
        return message;
    }

    public List<Purchase2> getPurchases() {
        // When the field is set, the stored list itself is returned, so changes to it affect this
        // response. A null field gives an immutable empty list.
        return purchases == null ? Collections.emptyList() : purchases;
    }

    public t<Post> getUser() {
        return t.h(user);
    }

    public boolean isPurchaseSuccess() {
        return purchaseSuccess;
    }


    /**
     * One purchase record. Its getters return fields as stored.
     */
    public static class Purchase2 {
        private String referenceId;
        private String referenceType;
        private String purchaseType;
        private String sku;
        private Set<String> permissions;

        /**
         * May be null and is returned without copying.
         */
        public Set<String> getPermissions() {
            return permissions;
        }

        public String getPurchaseType() {
            return purchaseType;
        }

        public String getReferenceId() {
            return referenceId;
        }

        public String getSku() {
            return sku;
        }
    }
}
