/*
 * Holds one ad's store data as public fields; the accessors only read or write those fields, so
 * code may use either.
 */
package ad.model;

public class AdItem {
    public String appId;
    public String appName;
    public String appIcon;
    public String packageName;
    public String appLink;
    public String banner;
    public String shortDescription;
    /**
     * Both ints stay 0 until a setter or a direct write changes them.
     */
    public int animated;
    public int status;

    /**
     * The short accessor names map onto prefixed fields: id is appId, name is appName and icon is
     * appIcon, so a search for getId will not find direct uses such as item.appId.
     */
    public String getId() {
        return appId;
    }

    public void setId(String id) {
        this.appId = id;
    }

    public String getName() {
        return appName;
    }

    public void setName(String name) {
        this.appName = name;
    }

    public String getIcon() {
        return appIcon;
    }

    public void setIcon(String icon) {
        this.appIcon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public int getAnimated() {
        return animated;
    }

    public void setAnimated(int animated) {
        this.animated = animated;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
