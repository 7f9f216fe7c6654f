/* Stand-in for WhisperLink's @Experimental: marks an API that may still change. */
package annotation;

public @interface Experimental {
}
