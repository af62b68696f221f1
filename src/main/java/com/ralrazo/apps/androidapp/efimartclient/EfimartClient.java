/*
 * Immutable record holding one client's details, which SendEfimartClient serializes with Gson as
 * the request's JSON.
 */
package com.ralrazo.apps.androidapp.efimartclient;

/**
 * The boxed Boolean and Integer components may be null, unlike primitives.
 */
public record EfimartClient(String ownerNames, String email, String phoneNumber, String rtmCode, String latitude,
                            String longitude, String name, String gender, String country, String city, String size,
                            String industry, String category, String website, String physicalAddress,
                            String clientType, Boolean isStockist, String designation, Integer routeId,
                            Boolean approved,
                            Boolean isClientARoute, String clientRouteName) {
}
