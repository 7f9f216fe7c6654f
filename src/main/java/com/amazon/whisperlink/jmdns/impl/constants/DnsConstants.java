package com.amazon.whisperlink.jmdns.impl.constants;

/**
 * Protocol related constants.
 */
public final class  DnsConstants
{
    /**
     * Query interval in ms.
     */
    public final static int QUERY_INTERVAL_MS = 5000; // in MS

    /**
     * Time of delay for probing in ms.
     */
    public final static int PROBE_INTERVAL_MS = 200; // in MS

    /**
     * Timeout for a query response in ms. (10 seconds)
     */
    public final static int QUERY_TIMEOUT_MS = 10000;

    /**
     * Minimum TTL for resource records which are expected to be updated.
     */
    public final static int MIN_TTL_SEC = 1;

    /**
     * Default ttl value.
     */
    public final static int DEFAULT_TTL_SEC = 120; // in seconds

    /**
     * Long TTL.
     */
    public final static int LONG_TTL_MS = 1800 * 1000; // in ms

    /**
     * Time to wait before retrying a conflicted operation (1 second).
     */
    public final static long CONFLICT_RETRY_MS = 1000;

    /**
     * Time to wait before sending announcement (1.2 seconds).
     */
    public final static long ANNOUNCE_DELAY_MS = 1200;

    /**
     * Timeout for a response in ms. (10 seconds)
     */
    public final static int RESPONSE_TIMEOUT_MS = 10000;

    /**
     * Time to wait after a failure in ms. (200 milliseconds)
     */
    public final static long SHORT_WAIT_MS = 200;

    /**
     * Multicast DNS group addresses.
     */
    public final static String MDNS_IPV4_ADDRESS = "224.0.0.251";
    public final static String MDNS_IPV6_ADDRESS = "FF02::FB";

    /**
     * DNS port and multicast DNS port; the latter can be overridden with the
     * net.mdns.port system property.
     */
    public final static int DNS_PORT = 53;
    public final static int MDNS_PORT = Integer.parseInt(System.getProperty("net.mdns.port", "5353"));

    /**
     * TTL of DNS records in seconds.
     */
    public final static int DNS_RECORD_TTL_SEC = 3600;

    /**
     * TCP MSS (maximum segment size) without jumbo frames or GSO is usually 1460.
     */
    public final static int TCP_MSS = 1460;
    /**
     * MSS in the presence of jumbo frames.
     */
    public final static int JUMBO_MSS = 8972;

    /**
     * Maximum socket buffer size.
     */
    public final static int MAX_SOCKET_BUFFER = 32*1024;
      

    /**
     * Default flag is 0.
     */
    public final static int NO_FLAGS = 0;

    public static final int RECEIVE_BUFFER_SIZE = MAX_SOCKET_BUFFER;
    public static final int SEND_BUFFER_SIZE = 30720; // Around 30 KB
    public static final int MEDIUM_BUFFER_SIZE = 1024;
    public static final int SMALL_BUFFER_SIZE = 512;
    public static final int TINY_BUFFER_SIZE = 256;

    public static final int DATAGRAM_BUFFER_SIZE = 32 * 1024;
    /**
     * Maximum length of a name label part.
     */
    public final static int MAX_NAME_PART_LENGTH = 64;
    public final static int SUBTYPE_LIMIT = 32;

    /**
     * Limits on the amount of records queued, answers, and questions.
     */
    public final static int MAX_RETRY_COUNT = 16;
    public final static int MAX_PROBE_COUNT = 15;
    public final static int QUERY_BATCH_SIZE = 20;

    public final static int MAX_RESPONSE_RECORDS = 225;
    public final static int MAX_ANSWERS = 250;
    public final static int MAX_QUESTIONS = QUERY_BATCH_SIZE;

    /**
     * Maximum TXT record length.
     */
    public final static int MAX_TXT_LENGTH = 115;

    public final static int MAX_DELAY_MS = 1000;
    public final static int MAX_ATTEMPTS = 10;
}
