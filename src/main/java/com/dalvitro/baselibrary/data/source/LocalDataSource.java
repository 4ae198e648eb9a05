/*
 * Contract for saving and reading back a username and password.
 */
package com.dalvitro.baselibrary.data.source;

public interface LocalDataSource {

    void saveUserName(String name);

    void savePassword(String password);

    String getUserName();

    String getPassword();
}
