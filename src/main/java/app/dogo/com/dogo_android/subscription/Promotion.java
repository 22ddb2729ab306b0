/*
 * Base for promotions that holds only a title string resource id; Serializable so that subclass
 * instances can pass through Java object serialization.
 */
package app.dogo.com.dogo_android.subscription;

import java.io.Serializable;

public abstract class Promotion implements Serializable {
    private final int titleStringResourceId;

    public Promotion(int titleStringResourceId) {
        this.titleStringResourceId = titleStringResourceId;
    }

    public int getTitleStringResourceId() {
        return titleStringResourceId;
    }
}
