/*
 * The three subscription lengths the code tells apart: lifetime, annual and monthly.
 */
package app.dogo.com.dogo_android.subscription;

public enum SubscriptionType {
    LIFETIME, ANNUAL, MONTHLY
}
