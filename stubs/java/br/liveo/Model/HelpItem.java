// Stand-in for the NavigationLiveo library's drawer entry (not served here): an item with a title and
// an icon, a sub-header, or a separator, as HelpLiveo adds them.
package br.liveo.Model;

public class HelpItem {

    private final String name;
    private final int icon;
    private final boolean header;
    private final boolean separator;

    HelpItem(String name, int icon, boolean header, boolean separator) {
        this.name = name;
        this.icon = icon;
        this.header = header;
        this.separator = separator;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isHeader() {
        return header;
    }

    public boolean isSeparator() {
        return separator;
    }
}
