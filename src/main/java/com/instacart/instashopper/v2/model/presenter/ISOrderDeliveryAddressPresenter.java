/*
 * Formats an order's delivery address into a navigation line, one-line and two-line display forms,
 * and a street-plus-zip form. The "#apartment" part is added only when the apartment number is not
 * empty. It also measures the straight-line distance in meters from a device Location to the
 * address coordinates, and checks that distance against a 500 m radius. A null location gets a
 * default distance of 1,000,000 m, so the radius check returns false.
 */
package com.instacart.instashopper.v2.model.presenter;

import android.location.Location;

import com.instacart.instashopper.v2.model.ISOrderDeliveryAddress;
import com.instacart.library.util.ILT;

/**
 * @class   ISOrderDeliveryAddressPresenter
 *
 * @brief   Class used to present information to the view from the Order Delivery Address model
 *
 *
 */
public class ISOrderDeliveryAddressPresenter
{
  private final ISOrderDeliveryAddress mOrderDeliveryAddress;
  private static final float DELIVERY_DISTANCE_DEFAULT = 1000000;
  private static final float DELIVERY_RADIUS_METERS = 500;

  public ISOrderDeliveryAddressPresenter(ISOrderDeliveryAddress orderDeliveryAddress)
  {
    mOrderDeliveryAddress = orderDeliveryAddress;
  }

  public String getNavigationAddress()
  {
    String address;

    if (ILT.isEmpty(mOrderDeliveryAddress.getApartmentNumber()))
    {
      // Produces the shape "street city, state zip" with no comma after the street; a null field
      // prints as "null" through String.format.
      address = String.format("%s %s, %s %s",
                              mOrderDeliveryAddress.getStreetAddress(),
                              mOrderDeliveryAddress.getCity(),
                              mOrderDeliveryAddress.getState(),
                              mOrderDeliveryAddress.getZipCode());
    }
    else
    {
      address = String.format("%s #%s %s, %s %s",
                                  mOrderDeliveryAddress.getStreetAddress(),
                                  mOrderDeliveryAddress.getApartmentNumber(),
                                  mOrderDeliveryAddress.getCity(),
                                  mOrderDeliveryAddress.getState(),
                                  mOrderDeliveryAddress.getZipCode());
    }

    return address;
  }

  public String getDisplayStreetAddress()
  {
    String address;

    // Unlike the navigation form, this shows street, apartment and zip, but no city or state.
    if (ILT.isEmpty(mOrderDeliveryAddress.getApartmentNumber()))
    {
      address = getStreetAddressWithZip();
    }
    else
    {
      address = String.format("%s #%s, %s",
                              mOrderDeliveryAddress.getStreetAddress(),
                              mOrderDeliveryAddress.getApartmentNumber(),
                              mOrderDeliveryAddress.getZipCode());
    }

    return address;
  }

  public String getStreetAddressWithZip()
  {
    String address = String.format("%s, %s",
                                   mOrderDeliveryAddress.getStreetAddress(),
                                   mOrderDeliveryAddress.getZipCode());

    return address;
  }

  public String getDisplayStreetAddress2Line()
  {
    String address;

    String streetAddress;
    if (ILT.isEmpty(mOrderDeliveryAddress.getApartmentNumber()))
    {
      streetAddress = mOrderDeliveryAddress.getStreetAddress();
    }
    else
    {
      streetAddress = String.format("%s #%s",
                                    mOrderDeliveryAddress.getStreetAddress(),
                                    mOrderDeliveryAddress.getApartmentNumber());
    }

    // The newline splits the street line, including any apartment, from the zip on the second
    // line.
    address = String.format("%s\n%s", streetAddress, mOrderDeliveryAddress.getZipCode());

    return address;
  }

  public boolean isInDeliveryRadius(Location location)
  {
    // The comparison is strict, so a distance of exactly 500 m is outside the radius.
    return getDistanceTo(location) < DELIVERY_RADIUS_METERS;
  }

  public float getDistanceTo(Location location)
  {
    float distance;
    if (location == null)
    {
      distance = DELIVERY_DISTANCE_DEFAULT;
    }
    else
    {
      // The Location is built only to hold the address latitude and longitude; distanceTo then
      // returns the distance in meters.
      final Location targetLocation = new Location("");
      targetLocation.setLatitude(mOrderDeliveryAddress.getLat());
      targetLocation.setLongitude(mOrderDeliveryAddress.getLon());
      distance = targetLocation.distanceTo(location);
    }

    return distance;
  }
}
