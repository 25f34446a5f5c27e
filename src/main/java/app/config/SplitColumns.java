/*
 * Holds two badge lists mapped from the plist keys "left" and "right", with each element declared
 * as Badge through listOf.
 */
package app.config;

import androidx.annotation.NonNull;

import app.config.reflect.PlistField;

import java.io.Serializable;
import java.util.List;

public final class SplitColumns extends BaseModel implements Serializable {

    @PlistField(listOf = Badge.class, value = "left")
    private List<Badge> left;
    @PlistField(listOf = Badge.class, value = "right")
    private List<Badge> right;

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this model.
     */
    @NonNull
    public List<Badge> getLeft() {
        return left;
    }

    @NonNull
    public List<Badge> getRight() {
        return right;
    }

    public void setLeft(@NonNull final List<Badge> left) {
        this.left = left;
    }

    public void setRight(@NonNull final List<Badge> right) {
        this.right = right;
    }
}
