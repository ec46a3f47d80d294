/*
 * Stand-in for the ID-scan SDK (com.ixrerex; a renamed vendor SDK, not served; an identity-verification service is not rebuilt): what a finished scan read from the document; it comes back in the
 * result intent.
 */
package com.ixrerex.nv;

import java.io.Serializable;
import java.util.Date;

public class NetverifyDocumentData implements Serializable {

    private String addressLine;
    private String city;
    private String subdivision;
    private String postCode;
    private String firstName;
    private String middleName;
    private String lastName;
    private String idNumber;
    private Date dob;

    public String getAddressLine() {
        return addressLine;
    }

    public String getCity() {
        return city;
    }

    public String getSubdivision() {
        return subdivision;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public Date getDob() {
        return dob;
    }
}
