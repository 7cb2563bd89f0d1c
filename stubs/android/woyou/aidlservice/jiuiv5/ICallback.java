// Stand-in for the print-result callback AIDL interface of the woyou printer service (a device
// service interface that no package registry serves). The app passes null wherever it is asked for,
// so it declares no callbacks.
package woyou.aidlservice.jiuiv5;

import android.os.IInterface;

public interface ICallback extends IInterface {
}
