// Stand-in for Google Play services' com.google.android.gms.plus.model.people.Person (not served here).
package com.google.android.gms.plus.model.people;

public interface Person {

    interface Image {
        String getUrl();
    }

    String getId();

    String getDisplayName();

    Image getImage();

    int getGender();
}
