package cashier;

/**
 * One cashier gateway stand-in for the whole test run. The SDK reads its base URL once, when its
 * class loads, so every test points it at the same gateway, which lives as long as the JVM.
 */
public final class LocalGateway {
    private LocalGateway() {
    }

    public static synchronized void start() throws Exception {
        if (System.getProperty("paytypesdk.baseUrl") == null) {
            System.setProperty("paytypesdk.baseUrl", new CashierGateway(0).url());
        }
    }
}
