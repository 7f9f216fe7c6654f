/*
 * Stand-in for WhisperLink's ServiceRegistryHelper. The registrars it talks to are other devices (Fire TVs), plain
 * here: none answers an exchange, and there is no remote registry to update or unregister from; services already
 * known under a hash come from the snapshot provider.
 */
package registry;

import com.amazon.whisperlink.internal.ServiceConfig;
import com.amazon.whisperlink.internal.ServiceSpec;
import com.amazon.whisperlink.internal.SnapshotProvider;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceServices;
import com.amazon.whisperlink.service.Registrar;

import java.util.List;

public class ServiceRegistryHelper {
    public static DeviceServices exchangeServices(Device device, ServiceSpec discovery, String channel,
                                                  ServiceConfig explorer, SnapshotProvider store) {
        return null;
    }

    public static DeviceServices getServicesForHash(Device device, String hash, SnapshotProvider store,
                                                    ServiceSpec discovery, ServiceConfig explorer, boolean notify) {
        List<Description> services = store.getServices(hash);
        return services == null || services.isEmpty() ? null : new DeviceServices(device, services);
    }

    public static void updateKnownDevice(Device device, SnapshotProvider store, ServiceSpec discovery,
                                         ServiceConfig explorer, boolean notify) {
    }

    public static void unregister(ServiceConfig explorer, ServiceSpec discovery,
                                  Registrar.RegistrarCallback callback) {
    }
}
