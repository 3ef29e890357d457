package cashier;

/**
 * One cashier gateway stand-in for the whole test run. The SDK reads its base URL once, when its
 * class loads, so every test points it at the same gateway, which lives as long as the JVM.
 */
public final class LocalGateway {
    private LocalGateway() {
    }

    public static synchronized void start() throws Exception {
        // The base URL doubles as the started flag, so later calls reuse the first gateway. Port 0
        // takes any free port.
        if (System.getProperty("paytypesdk.baseUrl") == null) {
            CashierGateway gateway = new CashierGateway(0);
            // The key is set before the URL, so a set URL always means the key is there too.
            System.setProperty("paytypesdk.publicKey", gateway.publicKey());
            System.setProperty("paytypesdk.baseUrl", gateway.url());
        }
    }
}
