/*
 * Realm accessors for a currency's int id, name and shortName, each a getter and setter pair.
 */
package io.realm;

public interface CurrencyRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int id);
    public String realmGet$name();
    public void realmSet$name(String name);
    public String realmGet$shortName();
    public void realmSet$shortName(String shortName);
}
