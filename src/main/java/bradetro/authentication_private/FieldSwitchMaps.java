/*
 * Maps each AuthenticationPrivate argument or result field enum constant to a small case number,
 * so a switch can branch on a stable int instead of on the enum's ordinal. Each array is indexed
 * by a constant's ordinal() and holds 1, 2 and so on in the order its static block lists the
 * constants. Every entry not set stays 0, which matches no numbered case. The arrays are filled
 * once, at class initialization.
 */
package bradetro.authentication_private;

/** Ordinal lookup tables used by switches over the AuthenticationPrivate _Fields enums. */
public class FieldSwitchMaps {
    /**
     * No static block fills this array, so every one of its entries stays 0.
     */
    public static final int[] changeAccountEnvironmentResultFields = new int[AuthenticationPrivate.changeAccountEnvironment_result._Fields.values().length];

    /**
     * The array is sized by values().length, so each ordinal, including one for a constant added
     * later, is a valid index.
     */
    public static final int[] changeAccountEnvironmentArgsFields = new int[AuthenticationPrivate.changeAccountEnvironment_args._Fields.values().length];
    static {
        try {
            // The NoSuchFieldError catch leaves the slot at 0 if ACCOUNT_ID no longer exists at
            // runtime, and the next mapping is still tried.
            changeAccountEnvironmentArgsFields[AuthenticationPrivate.changeAccountEnvironment_args._Fields.ACCOUNT_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            changeAccountEnvironmentArgsFields[AuthenticationPrivate.changeAccountEnvironment_args._Fields.ENVIRONMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }

    /**
     * Only SUCCESS is mapped. For example, SUCCESS.ordinal() lands on 1, and any other constant
     * gives 0.
     */
    public static final int[] getEndpointsResultFields = new int[AuthenticationPrivate.getEndpoints_result._Fields.values().length];
    static {
        try {
            getEndpointsResultFields[AuthenticationPrivate.getEndpoints_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }

    /**
     * SERV maps to 1 and ENVIRONMENT to 2, each in its own try so that one missing constant
     * doesn't skip the other.
     */
    public static final int[] getEndpointsArgsFields = new int[AuthenticationPrivate.getEndpoints_args._Fields.values().length];
    static {
        try {
            getEndpointsArgsFields[AuthenticationPrivate.getEndpoints_args._Fields.SERV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            getEndpointsArgsFields[AuthenticationPrivate.getEndpoints_args._Fields.ENVIRONMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }

    /**
     * This array has no static block, so all of its entries are 0.
     */
    public static final int[] removeEndpointResultFields = new int[AuthenticationPrivate.removeEndpoint_result._Fields.values().length];

    public static final int[] removeEndpointArgsFields = new int[AuthenticationPrivate.removeEndpoint_args._Fields.values().length];
    static {
        try {
            // ENVIRONMENT is mapped first here, so it gets 1 and ENDPOINT gets 2.
            removeEndpointArgsFields[AuthenticationPrivate.removeEndpoint_args._Fields.ENVIRONMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            removeEndpointArgsFields[AuthenticationPrivate.removeEndpoint_args._Fields.ENDPOINT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }

    /**
     * No constants are mapped for this result type.
     */
    public static final int[] addEndpointResultFields = new int[AuthenticationPrivate.addEndpoint_result._Fields.values().length];

    public static final int[] addEndpointArgsFields = new int[AuthenticationPrivate.addEndpoint_args._Fields.values().length];
    static {
        try {
            addEndpointArgsFields[AuthenticationPrivate.addEndpoint_args._Fields.ENVIRONMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            addEndpointArgsFields[AuthenticationPrivate.addEndpoint_args._Fields.ENDPOINT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }

    /**
     * Only SUCCESS gets a case number, 1.
     */
    public static final int[] checkVisitorTokenResultFields = new int[AuthenticationPrivate.checkVisitorToken_result._Fields.values().length];
    static {
        try {
            checkVisitorTokenResultFields[AuthenticationPrivate.checkVisitorToken_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }

    /**
     * TOKEN maps to 1 and ENDPOINT to 2.
     */
    public static final int[] checkVisitorTokenArgsFields = new int[AuthenticationPrivate.checkVisitorToken_args._Fields.values().length];
    static {
        try {
            checkVisitorTokenArgsFields[AuthenticationPrivate.checkVisitorToken_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            checkVisitorTokenArgsFields[AuthenticationPrivate.checkVisitorToken_args._Fields.ENDPOINT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }

    /**
     * Every entry stays 0 because no static block sets any of them.
     */
    public static final int[] removeTokenResultFields = new int[AuthenticationPrivate.removeToken_result._Fields.values().length];

    public static final int[] removeTokenArgsFields = new int[AuthenticationPrivate.removeToken_args._Fields.values().length];
    static {
        try {
            // TOKEN is the only field given a case number here.
            removeTokenArgsFields[AuthenticationPrivate.removeToken_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }

}
