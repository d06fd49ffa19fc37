/*
 * Mutable holder for one share target: text fields, an icon, a selection flag, a byte type and the
 * ResolveInfo used to launch it. It has no logic, and each field has a getter and a setter.
 * ShareHelper.share reads the package name to pick a sharing route, the label to build the link,
 * and the ResolveInfo for the general launch.
 */
package share;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * invite info 数据Bean
 */
public class InviteItem {

    /**
     * Holds either a real package name or one of ShareHelper's routing values, such as its copy,
     * more or mail strings. share compares it with each value in turn to choose a path.
     */
    private String packageName;

    private String label;

    private String title;

    private String description;

    private boolean selected;

    private Drawable icon;

    private byte type;

    /**
     * Supplies the package and activity name that IntentUtils.withComponent pins the share intent
     * to. ShareHelper.shareToTarget launches nothing when this is null.
     */
    private ResolveInfo resolveInfo;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLabel() {
        return label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public byte getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setResolveInfo(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }
}
