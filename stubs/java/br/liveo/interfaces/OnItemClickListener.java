// Stand-in for the NavigationLiveo library's br.liveo.interfaces.OnItemClickListener (not served here).
package br.liveo.interfaces;

public interface OnItemClickListener {

    void onItemClick(int position);
}
