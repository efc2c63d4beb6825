// Stand-in for the NavigationLiveo library's br.liveo.interfaces.OnPrepareOptionsMenuLiveo (not served here).
package br.liveo.interfaces;

import android.view.Menu;

public interface OnPrepareOptionsMenuLiveo {

    // position: the selected drawer item; visible: true while the drawer is closed.
    void onPrepareOptionsMenu(Menu menu, int position, boolean visible);
}
