/*
 * Resolves host names for OkHttp. It tries the platform resolver first, then dnsjava through a
 * resolver chain that init installs once as dnsjava's global default. For TT_HOST, answers are cut
 * down to IPv4 unless the feature API enables IPv6. If both lookups fail for that host, the
 * address parsed from TT_IP is returned instead of an error.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.util.ISDaggerUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Dns;

import org.xbill.DNS.Address;
import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.SimpleResolver;

import timber.log.Timber;

/**
 * Dns that falls back to additional resolvers when the system lookup fails and, for the
 * TrueTime host, to a static IP address as a last resort.
 */

public class ISDns implements Dns {

    private static final String TAG = ISDns.class.getSimpleName();

    /**
     * Host that gets IPv4 filtering and the static-address fallback; the truetime.host system
     * property can override it.
     */
    public static final String TT_HOST = System.getProperty("truetime.host", "time.google.com");
    /**
     * Literal address for TT_HOST, read from the truetime.ip property; init parses it once.
     */
    private static final String TT_IP = System.getProperty("truetime.ip", "216.239.35.4");

    private boolean isInitialized;
    /**
     * Stays null if TT_IP could not be parsed, which turns off the static fallback.
     */
    private InetAddress trueTimeStaticIpAddress;

    @Inject ISFeatureApi featureApi;

    public ISDns() {
        ISDaggerUtil.inject(this);
    }

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        // Runs first so that Address.getAllByName below resolves through the chain built in init.
        init();
        List<InetAddress> addresses;
        try {
            addresses = filterIpV4Maybe(InetAddress.getAllByName(host), host);
        } catch (UnknownHostException e) {
            Timber.tag(TAG).w(e, "Dns default lookup failed : unknown host : %s", host);
            try {
                // Also reached when the first answer was filtered to nothing. For example, if
                // TT_HOST resolves only to IPv6 while the flag is off, filterIpV4Maybe throws and
                // dnsjava gets a second try.
                addresses = filterIpV4Maybe(Address.getAllByName(host), host);

            } catch (UnknownHostException uhe) {
                if (TT_HOST.equals(host) && trueTimeStaticIpAddress != null) {
                    Timber.tag(TAG).wtf(uhe, "Falling back to static IP address for %s", host);
                    // Last resort for TT_HOST only; any other host gets the exception below.
                    return Collections.singletonList(trueTimeStaticIpAddress);
                }
                Timber.tag(TAG).w(uhe, "Dns lookup failed : unknown host : %s", host);
                UnknownHostException lookupFailure =
                        new UnknownHostException(String.format("Dns lookup failed : unknown host : %s", host));
                // Keeps the dnsjava failure as the cause; the platform lookup's exception is only
                // logged.
                lookupFailure.initCause(uhe);
                throw lookupFailure;
            }
        }

        return addresses;
    }

    private synchronized void init() {
        if (isInitialized) return;

        // Set before the setup work, so a failed setup is not retried on later lookups.
        isInitialized = true;

        try {
            trueTimeStaticIpAddress = InetAddress.getByName(TT_IP);
        } catch (UnknownHostException uhe) {
            Timber.tag(TAG).w(uhe, "Couldn't initialize static IP address");
        }

        try {
            Resolver systemResolver = Lookup.getDefaultResolver();
            Resolver baseResolverGoogle1 = new SimpleResolver(System.getProperty("dns.resolver", "8.8.8.8"));
            Resolver baseResolverGoogle2 = new SimpleResolver(System.getProperty("dns.resolver", "8.8.4.4"));
            Resolver baseResolverAmazon = new SimpleResolver(System.getProperty("dns.resolver", "205.251.198.30"));

            ExtendedResolver extendedResolver = new ExtendedResolver(new Resolver[] {
                    systemResolver,
                    baseResolverGoogle1,
                    baseResolverGoogle2,
                    baseResolverAmazon
            });

            extendedResolver.setTimeout(60);
            // Later Lookup and Address calls that use dnsjava's default resolver go through this
            // chain.
            Lookup.setDefaultResolver(extendedResolver);
        } catch (UnknownHostException uhe) {
            // If building the chain fails, the default resolver is left unchanged.
            Timber.tag(TAG).w(uhe, "Couldn't initialize custom resolvers");
        }
    }

    private List<InetAddress> filterIpV4Maybe(final InetAddress[] resolvedIps, String host) throws UnknownHostException {
        // Filters only for TT_HOST while hasIpV6TrueTime is false; otherwise it returns the answer
        // unchanged as a fixed-size list.
        if (TT_HOST.equals(host) && !featureApi.hasIpV6TrueTime()) {
            return filterIpV4Only(resolvedIps);
        }
        return Arrays.asList(resolvedIps);
    }

    private List<InetAddress> filterIpV4Only(final InetAddress[] resolvedIps) throws UnknownHostException {
        List<InetAddress> filteredIpV4 = new ArrayList<>(resolvedIps.length);
        for (int i = 0; i < resolvedIps.length; i++) {
            if (Address.familyOf(resolvedIps[i]) == Address.IPv4) {
                filteredIpV4.add(resolvedIps[i]);
            }
        }
        // Throwing instead of returning an empty list moves the caller on to its next fallback
        // step.
        if (filteredIpV4.isEmpty()) {
            Timber.tag(TAG).i("filterIpV4Only empty for %s", Arrays.asList(resolvedIps));
            throw new UnknownHostException("filterIpV4Only empty for"+Arrays.asList(resolvedIps));
        }
        return filteredIpV4;
    }
}
