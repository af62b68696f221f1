/*
 * A plain mutable holder that EfimartClientMapper reads: isClientARoute is text, and "1" maps to
 * true while "0" maps to false.
 */
package com.ralrazo.apps.androidapp.activities.new_client;

/**
 * The new client form's values.
 */
public class NewClientViewModel {
    public String ownerName, email, phoneNumber, latitude, longitude, name, country, city, clientSize, industry,
            category, website, physicalAddress, clientType, designation, isClientARoute, clientRouteName;
    public Boolean clientIsStockist;
    public Integer routeId;
}
