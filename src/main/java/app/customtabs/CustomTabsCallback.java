package app.customtabs;

// SKELETON (phase 1): to be written by the Custom Tabs issue.
public class CustomTabsCallback {
}
