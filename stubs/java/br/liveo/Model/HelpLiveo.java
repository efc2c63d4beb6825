// Stand-in for the NavigationLiveo library's br.liveo.Model.HelpLiveo (not served here):
// the drawer entries, in the order they are added (that order gives the drawer positions).
package br.liveo.Model;

import java.util.ArrayList;
import java.util.List;

public class HelpLiveo {

    private final List<HelpItem> help = new ArrayList<HelpItem>();

    public void add(String name, int icon) {
        help.add(new HelpItem(name, icon, false, false));
    }

    public void addSubHeader(String name) {
        help.add(new HelpItem(name, 0, true, false));
    }

    public void addSeparator() {
        help.add(new HelpItem(null, 0, false, true));
    }

    public List<HelpItem> getHelp() {
        return help;
    }

    public HelpItem get(int position) {
        return help.get(position);
    }
}
