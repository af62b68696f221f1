package com.ralrazo.apps.androidapp;

/**
 * A client as the backend returns it once created: its id and the fields of EfimartClient.
 */
public record ClientEntity(Integer id, String ownerNames, String email, String phoneNumber, String rtmCode,
                           String latitude, String longitude, String name, String gender, String country,
                           String city, String size, String industry, String category, String website,
                           String physicalAddress, String clientType, Boolean isStockist, String designation,
                           Integer routeId, Boolean approved, Boolean isClientARoute, String clientRouteName) {
}
