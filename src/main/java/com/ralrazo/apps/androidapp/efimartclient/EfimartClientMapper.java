/*
 * Builds an EfimartClient from the new-client form held in NewClientViewModel, passing fields in
 * the record's component order and adding the approval flag and RTM code from the caller.
 */
package com.ralrazo.apps.androidapp.efimartclient;

import com.ralrazo.apps.androidapp.activities.new_client.NewClientViewModel;

public final class EfimartClientMapper {
    public static EfimartClient toEfimartClient(boolean approved, NewClientViewModel newClientViewModel, String rtmCode) {
        // Gender is always sent as an empty string. isClientARoute becomes true only for the exact
        // string "1", so "0" or "true" give false, and a null value throws NullPointerException.
        return new EfimartClient(
                newClientViewModel.ownerName,
                newClientViewModel.email,
                newClientViewModel.phoneNumber,
                rtmCode,
                newClientViewModel.latitude,
                newClientViewModel.longitude,
                newClientViewModel.name,
                "",
                newClientViewModel.country,
                newClientViewModel.city,
                newClientViewModel.clientSize,
                newClientViewModel.industry,
                newClientViewModel.category,
                newClientViewModel.website,
                newClientViewModel.physicalAddress,
                newClientViewModel.clientType,
                newClientViewModel.clientIsStockist,
                newClientViewModel.designation,
                newClientViewModel.routeId,
                approved,
                newClientViewModel.isClientARoute.equals("1"),
                newClientViewModel.clientRouteName
        );
    }

}
