/*
 * Carries calls to a mesh service across Binder so a client can reach the service in its own
 * process or in another one. A client gets an IMeshService from Stub.asInterface. In the service's
 * own process this returns the service's Stub, and otherwise it wraps the remote binder in a
 * Proxy. Each Proxy method writes the interface token and its arguments into a parcel, sends them
 * under a numbered transaction code, then reads an exception header and any result.
 * Stub.onTransact checks the token, picks the case for that code, reads the arguments in the same
 * order, calls the subclass's method, and writes the header and result back. Both sides depend on
 * the same descriptor string, the TRANSACTION_ number table and the argument order of each method.
 */
package org.galdevel.core.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.galdevel.core.model.DataPacket;
import org.galdevel.core.model.MeshUser;
import org.galdevel.core.model.MyNodeInfo;
import org.galdevel.core.model.NodeInfo;
import org.galdevel.core.model.Position;

/**
 * Contract between a client and the service, used within one process or across processes. Every
 * method has a transaction code in Stub. Stub.onTransact and Stub.Proxy must agree on that code
 * and on the order and types of its arguments.
 */
public interface IMeshService extends IInterface {
    /**
     * Transaction code 1. The two strings go out in this order, and across processes the service
     * receives new String objects. A null for either argument arrives as null, and the call
     * returns only after the service method has finished.
     */
    void subscribeReceiver(String packageName, String receiverName);

    /**
     * Code 2. Across processes the service gets a MeshUser rebuilt by MeshUser.CREATOR, so changes
     * it makes to that object stay on its side. Unlike send, nothing is written back to the
     * caller's object.
     */
    void setOwner(MeshUser owner);

    /**
     * Code 3. Across processes the payload arrives as a fresh array, so the service cannot alter
     * the caller's bytes. In the same process the caller's own array is passed, and any change to
     * it is seen by both sides.
     */
    void setRemoteOwner(int requestId, int destNum, byte[] payload);

    /**
     * Code 4. The reply carries only the exception header, so this call returns no owner data to
     * the caller.
     */
    void getRemoteOwner(int requestId, int destNum);

    /**
     * Code 5. The string is read after the exception header. If the service returns null, the
     * caller gets null.
     */
    String getMyId();

    /**
     * Code 6. A plain int follows the header, so any int value, including zero and negatives,
     * reaches the caller unchanged.
     */
    int getPacketId();

    /// Send a mesh packet to the radio, if the packet is modified, the modified value will be returned
    void send(DataPacket packet);

    /**
     * Across processes the elements are NodeInfo objects created by the Proxy. A null list from
     * the service stays null.
     */
    List getNodes();

    /**
     * Code 9. The reply holds a length and then the bytes. A null array is sent as length -1 and
     * reaches the caller as null, while an empty array arrives as an empty array.
     */
    byte[] getConfig();

    /**
     * Code 10. The byte array is the only argument. Unlike setRemoteConfig, it carries no
     * requestId or destNum.
     */
    void setConfig(byte[] payload);

    /**
     * Code 11. Written as two ints and then the byte array. If requestId and destNum were swapped
     * in only one of Proxy or Stub, nothing would fail; each value would simply reach the service
     * as the other.
     */
    void setRemoteConfig(int requestId, int destNum, byte[] payload);

    /**
     * Code 12. Three ints in the order requestId, destNum, configType. There is no byte array and
     * no result, so the reply is just the header.
     */
    void getRemoteConfig(int requestId, int destNum, int configType);

    /**
     * Code 13. It has the same wire shape as setRemoteConfig (int, int, byte array) under a
     * different code, so only the code decides which service method runs.
     */
    void setModuleConfig(int requestId, int destNum, byte[] payload);

    /**
     * Code 14. It has the same three-int shape as getRemoteConfig, and only the transaction code
     * tells the two apart.
     */
    void getModuleConfig(int requestId, int destNum, int configType);

    /**
     * Code 15. Sends requestId and a string, with no destNum. The string may be null and arrives
     * as null.
     */
    void setRingtone(int requestId, String ringtone);

    /**
     * Code 16. Two ints go out, and the reply holds no ringtone, only the exception header.
     */
    void getRingtone(int requestId, int destNum);

    /**
     * Code 17. It has the same int-then-string shape as setRingtone under its own code.
     */
    void setCannedMessages(int requestId, String messages);

    /**
     * Code 18. Two ints go out, and the reply holds nothing but the header.
     */
    void getCannedMessages(int requestId, int destNum);

    /**
     * Code 19. One byte array is sent. It may be null or empty, and the wire keeps those two cases
     * apart.
     */
    void setChannel(byte[] payload);

    /**
     * Code 20. Sent as int, int, byte array, and the Stub reads them back in that order.
     */
    void setRemoteChannel(int requestId, int destNum, byte[] payload);

    /**
     * Code 21. The third int is index. Like every int here it passes through unchecked, so a
     * negative value reaches the service as it is.
     */
    void getRemoteChannel(int requestId, int destNum, int index);

    /**
     * Code 22. Only a requestId travels. Nothing in this interface ties this call to
     * commitEditSettings or enforces an order between them.
     */
    void beginEditSettings(int requestId);

    /**
     * Code 23. This is also a single int, and the Proxy does not check that beginEditSettings was
     * called first.
     */
    void commitEditSettings(int requestId);

    /**
     * Code 24. The second int is named nodeNum here rather than destNum. On the wire it is just
     * the int after requestId.
     */
    void removeByNodenum(int requestId, int nodeNum);

    /**
     * Code 25. Sends requestId and then a Position behind a presence marker. A null position is
     * sent as a single 0 and reaches the service as null.
     */
    void requestPosition(int requestId, Position position);

    /**
     * Code 26. Unlike most methods here it has no requestId. destNum comes first, then the
     * Position with its marker.
     */
    void setFixedPosition(int destNum, Position position);

    /**
     * Code 27. Two ints, requestId then destNum, and no result beyond the header.
     */
    void requestTraceroute(int requestId, int destNum);

    /**
     * Code 28. Same two-int shape as requestTraceroute, told apart only by the code.
     */
    void requestNeighborInfo(int requestId, int destNum);

    /**
     * Code 29. Two ints. The call blocks until the service method returns, not until anything
     * further happens afterwards.
     */
    void requestShutdown(int requestId, int destNum);

    /**
     * Code 30. Two ints, in the same order as the neighbouring request methods.
     */
    void requestReboot(int requestId, int destNum);

    /**
     * Code 31. Two ints and a reply that holds only the header.
     */
    void requestFactoryReset(int requestId, int destNum);

    /**
     * Code 32. Only requestId is sent. Unlike requestReboot, no destNum travels with it.
     */
    void rebootToDfu(int requestId);

    /**
     * Code 33. The boolean travels as a third int after requestId and destNum, so the service sees
     * three ints on the wire.
     */
    void requestNodedbReset(int requestId, int destNum, boolean preserveFavorites);

    /**
     * Code 34. Same reply shape as getConfig: a length-prefixed byte array in which null stays
     * null.
     */
    byte[] getChannelSet();

    /**
     * Code 35. The string result is read after the header and is null if the service returns null.
     */
    String connectionState();

    /**
     * The result travels as an int, 1 for true and 0 for false.
     */
    boolean setDeviceAddress(String deviceAddr);

    /**
     * Code 37. The result goes behind a presence marker, so it is null when the service returns
     * null. Otherwise, across processes, it is a MyNodeInfo rebuilt from the reply by
     * MyNodeInfo.CREATOR.
     */
    MyNodeInfo getMyNodeInfo();

    /**
     * Code 38. It has no arguments and no result, yet the Proxy still waits for the service method
     * to return before it does.
     */
    void startFirmwareUpdate();

    /**
     * Code 39. The int status follows the header.
     */
    int getUpdateStatus();

    /**
     * Code 40. It has no arguments. It and stopProvideLocation are separate transactions with no
     * client-side state shared between them.
     */
    void startProvideLocation();

    /**
     * Code 41. Same empty shape as startProvideLocation.
     */
    void stopProvideLocation();

    /**
     * Code 42. Only destNum is sent, with no requestId.
     */
    void requestUserInfo(int destNum);

    /**
     * Code 43. Although it returns void, this is a synchronous call whose reply holds only the
     * header, so no status value comes back through it.
     */
    void getDeviceConnectionStatus(int requestId, int destNum);

    /**
     * Code 44. Three ints in the order requestId, destNum, type.
     */
    void requestTelemetry(int requestId, int destNum, int type);

    /**
     * Code 45, the last in the table. Three ints are followed by hash as a byte array, and a null
     * hash arrives as null on the service side.
     */
    void requestRebootOta(int requestId, int destNum, int mode, byte[] hash);

    /**
     * Typed parcelable helpers; each object is preceded by an int marker (1 = present, 0 = null),
     * and a list by its size (-1 = null).
     */
    abstract class _Parcel {
        /**
         * Any nonzero marker means an object follows. The Creator must read exactly the fields the
         * object's writeToParcel wrote, or every later value in the parcel is misread.
         */
        public static Object readTypedObject(Parcel parcel, Parcelable.Creator c) {
            // The marker is always consumed, so on return the read position is past the whole
            // object, or for null just past the marker.
            if (parcel.readInt() != 0) {
                // The Creator reads from the current position and returns a new object. Callers
                // cast the Object result to the type they expect.
                return c.createFromParcel(parcel);
            } else {
                // No fields follow a 0 marker, so nothing more is read and the next value starts
                // right after it.
                return null;
            }
        }

        /**
         * parcelableFlags is handed straight to writeToParcel. Proxies pass 0 for arguments, and the
         * Stub passes PARCELABLE_WRITE_RETURN_VALUE for results.
         */
        public static void writeTypedObject(Parcel parcel, Parcelable value, int parcelableFlags) {
            // The marker must precede the fields so the reader can decide whether to call a
            // Creator at all.
            if (value != null) {
                // This side writes exactly 1. The reader accepts any nonzero value as present.
                parcel.writeInt(1);
                // The fields follow the marker directly with no length prefix, so a reader cannot
                // skip an object whose layout it does not know.
                value.writeToParcel(parcel, parcelableFlags);
            } else {
                // A null costs one int. For example, setOwner(null) sends the token and then a
                // single 0.
                parcel.writeInt(0);
            }
        }

        /**
         * A size of -1 stands for a null list and 0 for an empty one, so the two stay distinct.
         * Each element then gets its own marker. For example, a list holding a node and a null is
         * written as 2, 1, the node's fields, 0.
         */
        public static void writeTypedList(Parcel parcel, List value, int parcelableFlags) {
            // The null check comes before size() so that a null list is told apart from an empty
            // one.
            if (value == null) {
                // -1 is the size that createTypedArrayList turns back into a null list on the
                // reading side.
                parcel.writeInt(-1);
            } else {
                // The count goes first so the reader knows how many element markers to expect. For
                // an empty list only the 0 is written.
                int size = value.size();
                parcel.writeInt(size);
                // Elements are written in index order, and each gets its own 1 or 0 marker from
                // writeTypedObject.
                for (int i = 0; i < size; i++) {
                    // Every element must be a Parcelable, or this cast throws a ClassCastException
                    // partway through the write.
                    writeTypedObject(parcel, (Parcelable) value.get(i), parcelableFlags);
                }
            }
        }
    }

    /**
     * Base for the service side. The service subclasses it and implements the interface methods.
     * Incoming calls from other processes arrive on Binder pool threads, so implementations can
     * run concurrently and must not assume the main thread. onTransact unpacks each call, invokes
     * the method, and packs the result.
     */
    public abstract static class Stub extends Binder implements IMeshService {

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // This registers the object under the descriptor, so queryLocalInterface in the same
            // process finds it. The string must equal the token the Proxy writes and
            // enforceInterface expects.
            this.attachInterface(this, "org.galdevel.core.service.IMeshService");
        }

        /**
         * Cast an IBinder object into an org.galdevel.core.service.IMeshService interface, generating a proxy if needed.
         */
        public static IMeshService asInterface(IBinder obj) {
            // A null binder gives a null interface rather than a Proxy around nothing.
            if (obj == null) {
                return null;
            }
            // In the process that created the Stub, attachInterface has registered it, so this
            // returns the Stub itself. Calls then run directly on the caller's thread with no
            // parceling, and arguments are the caller's own objects, not copies. A DataPacket
            // given to send is the very object the service changes. Across processes this is null
            // and a Proxy is used instead.
            IInterface iin = obj.queryLocalInterface("org.galdevel.core.service.IMeshService");
            // The instanceof test also rejects an object registered under this descriptor that
            // does not implement IMeshService. That case falls through to a Proxy.
            if ((iin != null) && (iin instanceof IMeshService)) {
                // On this path both Proxy and onTransact are bypassed, so none of the parceling in
                // this interface runs.
                return (IMeshService) iin;
            }
            // A new Proxy is created on every call. Two proxies for the same binder are equal only
            // by their asBinder value.
            return new Proxy(obj);
        }

        @Override public IBinder asBinder() {
            // The Stub is itself the Binder that is handed to clients.
            return this;
        }

        /**
         * code selects the method. data holds the token and arguments a Proxy wrote, with its read
         * position at the start. reply is empty and is sent back to the caller. flags is used only
         * when passing the call on to Binder.onTransact.
         */
        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int
            flags) {
            // One try covers the token check, the argument reads, the service call and the reply
            // writes, so a failure at any of these steps leaves through the same rethrow.
            try {
                // Every user-defined transaction carries the interface token
                if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                    // enforceInterface reads the token that every Proxy method writes first. On a
                    // mismatch it throws a SecurityException, so a caller using a different
                    // descriptor never reaches a service method. This check also moves the read
                    // position past the token so the arguments can be read next.
                    data.enforceInterface("org.galdevel.core.service.IMeshService");
                }
                // This first switch handles only INTERFACE_TRANSACTION. Every other code falls
                // through to the dispatch switch below.
                switch (code) {
                    // INTERFACE_TRANSACTION lies outside the checked range, so it carries no
                    // token. It is answered with the descriptor, which is what a remote caller
                    // gets from getInterfaceDescriptor.
                    case INTERFACE_TRANSACTION:
                        reply.writeString("org.galdevel.core.service.IMeshService");
                        // Returning here skips the dispatch switch, so no exception header goes
                        // before the descriptor. This reply has a different shape from every other
                        // code.
                        return true;
                }
                // Each case must read its arguments in exactly the order and with exactly the
                // types the matching Proxy method wrote them. Parcels carry no field names, so a
                // mismatch does not fail. It silently hands wrong values to the service method,
                // for example a destNum read as a requestId.
                switch (code) {
                    // Case 1. The two reads consume exactly the two strings
                    // Proxy.subscribeReceiver wrote.
                    case TRANSACTION_subscribeReceiver: {
                        String packageName = data.readString();
                        String receiverName = data.readString();
                        // The service method runs on the Binder thread that received the call, and
                        // the remote caller stays blocked until it returns.
                        this.subscribeReceiver(packageName, receiverName);
                        // The exception header must come before any result. The Proxy calls
                        // readException first and only then reads results, so a result written
                        // ahead of the header would be taken for the header.
                        reply.writeNoException();
                        break;
                    }
                    case TRANSACTION_setOwner: {
                        // A 0 marker yields null, so setOwner can receive a null owner when the
                        // caller passed null.
                        MeshUser owner = (MeshUser) _Parcel.readTypedObject(data, MeshUser.CREATOR);

                        // The owner object exists only for this call, and nothing from it is
                        // written into the reply.
                        this.setOwner(owner);
                        reply.writeNoException();
                        break;
                    }
                    // Case 3. The reads mirror Proxy.setRemoteOwner: two ints, then the array.
                    case TRANSACTION_setRemoteOwner: {
                        int requestId = data.readInt();
                        int destNum = data.readInt();
                        // createByteArray gives null when the caller passed null, and otherwise a
                        // new array holding the sent bytes.
                        byte[] payload = data.createByteArray();
                        this.setRemoteOwner(requestId, destNum, payload);
                        reply.writeNoException();
                        break;
                    }
                    // Case 4. Two ints are read, and the reply gets only the header.
                    case TRANSACTION_getRemoteOwner: {
                        int requestId = data.readInt();
                        int destNum = data.readInt();
                        this.getRemoteOwner(requestId, destNum);
                        reply.writeNoException();
                        break;
                    }

                    // Case 5. Nothing is read beyond the token, because the Proxy writes no
                    // arguments.
                    case TRANSACTION_getMyId: {
                        String myId = this.getMyId();
                        reply.writeNoException();
                        // The string follows the header, which is where Proxy.getMyId looks for
                        // it.
                        reply.writeString(myId);
                        break;
                    }
                    // Case 6. No arguments are read.
                    case TRANSACTION_getPacketId: {
                        int packetId = this.getPacketId();
                        reply.writeNoException();
                        // Written after the header and read back by Proxy.getPacketId with
                        // readInt.
                        reply.writeInt(packetId);
                        break;
                    }
                    // Case 7. The packet read here is the object send receives and the one written
                    // back afterwards. A null packet reaches send as null.
                    case TRANSACTION_send: {
                        DataPacket packet = (DataPacket) _Parcel.readTypedObject(data, DataPacket.CREATOR);

                        // If send throws, the write-back below never happens. The Proxy's
                        // readException then throws before any packet fields are read, so the
                        // caller's packet is left unchanged.
                        this.send(packet);
                        reply.writeNoException();
                        // The packet is written back after send returns, so changes the service
                        // made to it reach the caller's object through Proxy.send.
                        // PARCELABLE_WRITE_RETURN_VALUE marks this as a return value for
                        // writeToParcel. The marker is 0 when the incoming packet was null.
                        _Parcel.writeTypedObject(reply, packet, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        break;
                    }
                    // Case 8. No arguments are read.
                    case TRANSACTION_getNodes: {
                        // The elements must be Parcelable for writeTypedList. The Proxy rebuilds
                        // them with NodeInfo.CREATOR, so they must be NodeInfo objects for the
                        // reads to line up.
                        List nodes = this.getNodes();
                        reply.writeNoException();
                        // A null list is sent as size -1 and reaches the Proxy as null, not as an
                        // empty list.
                        _Parcel.writeTypedList(reply, nodes, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        break;
                    }
                    // Case 9. No arguments are read.
                    case TRANSACTION_getConfig: {
                        byte[] config = this.getConfig();
                        reply.writeNoException();
                        // writeByteArray writes -1 for null, so the Proxy's createByteArray
                        // returns null rather than an empty array.
                        reply.writeByteArray(config);
                        break;
                    }
                    // Case 10. One byte array is read.
                    case TRANSACTION_setConfig: {
                        byte[] payload = data.createByteArray();
                        // Across processes the service holds its own array, which is not shared
                        // with the caller's.
                        this.setConfig(payload);
                        reply.writeNoException();
                        break;
                    }
                    // Case 11. Read as int, int, byte array, matching Proxy.setRemoteConfig.
                    case TRANSACTION_setRemoteConfig: {
                        int requestId = data.readInt();
                        int destNum = data.readInt();
                        byte[] payload = data.createByteArray();
                        this.setRemoteConfig(requestId, destNum, payload);
                        reply.writeNoException();
                        break;
                    }
                    // Case 12. Three ints are read in the order requestId, destNum, configType.
                    case TRANSACTION_getRemoteConfig: {
                        int requestId = data.readInt();
                        int destNum = data.readInt();
                        int configType = data.readInt();
                        this.getRemoteConfig(requestId, destNum, configType);
                        reply.writeNoException();
                        break;
                    }
                    // Case 13. Same reads as case 11 under a different code.
                    case TRANSACTION_setModuleConfig: {
                        int requestId = data.readInt();
                        int destNum = data.readInt();
                        byte[] payload = data.createByteArray();
                        this.setModuleConfig(requestId, destNum, payload);
                        reply.writeNoException();
                        break;
                    }
                    // Case 14. Same three-int reads as case 12.
                    case TRANSACTION_getModuleConfig: {
                        int requestId = data.readInt();
                        int destNum = data.readInt();
                        int configType = data.readInt();
                        this.getModuleConfig(requestId, destNum, configType);
                        reply.writeNoException();
                        break;
                    }
                    // Case 15. A string, not an int, follows requestId here. Reading it as an int
                    // would misread the value.
                    case TRANSACTION_setRingtone: {
                        int requestId = data.readInt();
                        String ringtone = data.readString();
                        this.setRingtone(requestId, ringtone);
                        reply.writeNoException();
                        break;
                    }
                    // Case 16. Two ints are read.
                    case TRANSACTION_getRingtone: {
                        int requestId = data.readInt();
                        int destNum = data.readInt();
                        this.getRingtone(requestId, destNum);
                        reply.writeNoException();
                        break;
                    }
                    // Case 17. The int-then-string reads of case 15.
                    case TRANSACTION_setCannedMessages: {
                        int requestId = data.readInt();
                        String messages = data.readString();
                        this.setCannedMessages(requestId, messages);
                        reply.writeNoException();
                        break;
                    }
                    // Case 18. Two ints are read.
                    case TRANSACTION_getCannedMessages: {
                        int requestId = data.readInt();
                        int destNum = data.readInt();
                        this.getCannedMessages(requestId, destNum);
                        reply.writeNoException();
                        break;
                    }
                    // Case 19. A single byte array is read, and null stays null.
                    case TRANSACTION_setChannel: {
                        byte[] payload = data.createByteArray();
                        this.setChannel(payload);
                        reply.writeNoException();
                        break;
                    }
                    // Case 20. Read as int, int, byte array.
                    case TRANSACTION_setRemoteChannel: {
                        int requestId = data.readInt();
                        int destNum = data.readInt();
                        byte[] payload = data.createByteArray();
                        this.setRemoteChannel(requestId, destNum, payload);
                        reply.writeNoException();
                        break;
                    }
                    // Case 21. The third int is passed to the service as index without a range
                    // check.
                    case TRANSACTION_getRemoteChannel: {
                        int requestId = data.readInt();
                        int destNum = data.readInt();
                        int index = data.readInt();
                        this.getRemoteChannel(requestId, destNum, index);
                        reply.writeNoException();
                        break;
                    }
                    // Case 22. A single int is read.
                    case TRANSACTION_beginEditSettings: {
                        int requestId = data.readInt();
                        this.beginEditSettings(requestId);
                        reply.writeNoException();
                        break;
                    }
                    // Case 23. A single int is read. Nothing here checks whether case 22 ran
                    // before.
                    case TRANSACTION_commitEditSettings: {
                        int requestId = data.readInt();
                        this.commitEditSettings(requestId);
                        reply.writeNoException();
                        break;
                    }
                    // Case 24. The second int is passed as nodeNum.
                    case TRANSACTION_removeByNodenum: {
                        int requestId = data.readInt();
                        int nodeNum = data.readInt();
                        this.removeByNodenum(requestId, nodeNum);
                        reply.writeNoException();
                        break;
                    }
                    // Case 25. An int is read, then a marker and, if that marker is nonzero, the
                    // Position fields.
                    case TRANSACTION_requestPosition: {
                        int requestId = data.readInt();
                        Position position = (Position) _Parcel.readTypedObject(data, Position.CREATOR);

                        this.requestPosition(requestId, position);
                        reply.writeNoException();
                        break;
                    }
                    // Case 26. destNum is read first here, with no requestId before it.
                    case TRANSACTION_setFixedPosition: {
                        int destNum = data.readInt();
                        Position position = (Position) _Parcel.readTypedObject(data, Position.CREATOR);

                        this.setFixedPosition(destNum, position);
                        reply.writeNoException();
                        break;
                    }
                    // Case 27. Two ints are read.
                    case TRANSACTION_requestTraceroute: {
                        int requestId = data.readInt();
                        int destNum = data.readInt();
                        this.requestTraceroute(requestId, destNum);
                        reply.writeNoException();
                        break;
                    }
                    // Case 28. Two ints are read.
                    case TRANSACTION_requestNeighborInfo: {
                        int requestId = data.readInt();
                        int destNum = data.readInt();
                        this.requestNeighborInfo(requestId, destNum);
                        reply.writeNoException();
                        break;
                    }
                    // Case 29. Two ints are read.
                    case TRANSACTION_requestShutdown: {
                        int requestId = data.readInt();
                        int destNum = data.readInt();
                        this.requestShutdown(requestId, destNum);
                        reply.writeNoException();
                        break;
                    }
                    // Case 30. Two ints are read.
                    case TRANSACTION_requestReboot: {
                        int requestId = data.readInt();
                        int destNum = data.readInt();
                        this.requestReboot(requestId, destNum);
                        reply.writeNoException();
                        break;
                    }
                    // Case 31. Two ints are read.
                    case TRANSACTION_requestFactoryReset: {
                        int requestId = data.readInt();
                        int destNum = data.readInt();
                        this.requestFactoryReset(requestId, destNum);
                        reply.writeNoException();
                        break;
                    }
                    // Case 32. Only requestId is read.
                    case TRANSACTION_rebootToDfu: {
                        int requestId = data.readInt();
                        this.rebootToDfu(requestId);
                        reply.writeNoException();
                        break;
                    }
                    // Case 33. Two ints are read, then a third int that becomes the boolean.
                    case TRANSACTION_requestNodedbReset: {
                        int requestId = data.readInt();
                        int destNum = data.readInt();
                        // Any nonzero int counts as true. The Proxy always sends 1 or 0.
                        boolean preserveFavorites = 0 != data.readInt();
                        this.requestNodedbReset(requestId, destNum, preserveFavorites);
                        reply.writeNoException();
                        break;
                    }
                    // Case 34. No arguments are read. A null channel set is written as length -1.
                    case TRANSACTION_getChannelSet: {
                        byte[] channelSet = this.getChannelSet();
                        reply.writeNoException();
                        reply.writeByteArray(channelSet);
                        break;
                    }
                    // Case 35. No arguments are read, and the string result follows the header.
                    case TRANSACTION_connectionState: {
                        String state = this.connectionState();
                        reply.writeNoException();
                        reply.writeString(state);
                        break;
                    }
                    // Case 36. The address string is read, and may be null.
                    case TRANSACTION_setDeviceAddress: {
                        String deviceAddr = data.readString();
                        boolean changed = this.setDeviceAddress(deviceAddr);
                        reply.writeNoException();
                        // The boolean travels as an int, 1 for true and 0 for false.
                        reply.writeInt(changed ? 1 : 0);
                        break;
                    }
                    // Case 37. No arguments are read.
                    case TRANSACTION_getMyNodeInfo: {
                        MyNodeInfo myNodeInfo = this.getMyNodeInfo();
                        reply.writeNoException();
                        // A null MyNodeInfo is sent as a 0 marker with no fields, and the Proxy
                        // returns null.
                        _Parcel.writeTypedObject(reply, myNodeInfo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        break;
                    }
                    // Case 38. This case and cases 40 and 41 have no braces because they declare
                    // no local variables.
                    case TRANSACTION_startFirmwareUpdate:
                        this.startFirmwareUpdate();
                        reply.writeNoException();
                        break;
                    // Case 39. No arguments are read.
                    case TRANSACTION_getUpdateStatus: {
                        int updateStatus = this.getUpdateStatus();
                        reply.writeNoException();
                        reply.writeInt(updateStatus);
                        break;
                    }
                    // Case 40. No arguments are read.
                    case TRANSACTION_startProvideLocation:
                        this.startProvideLocation();
                        reply.writeNoException();
                        break;
                    // Case 41. No arguments are read.
                    case TRANSACTION_stopProvideLocation:
                        this.stopProvideLocation();
                        reply.writeNoException();
                        break;
                    // Case 42. Only destNum is read.
                    case TRANSACTION_requestUserInfo: {
                        int destNum = data.readInt();
                        this.requestUserInfo(destNum);
                        reply.writeNoException();
                        break;
                    }
                    // Case 43. Two ints are read. The reply gets only the header.
                    case TRANSACTION_getDeviceConnectionStatus: {
                        int requestId = data.readInt();
                        int destNum = data.readInt();
                        this.getDeviceConnectionStatus(requestId, destNum);
                        reply.writeNoException();
                        break;
                    }
                    // Case 44. Three ints are read.
                    case TRANSACTION_requestTelemetry: {
                        int requestId = data.readInt();
                        int destNum = data.readInt();
                        int type = data.readInt();
                        this.requestTelemetry(requestId, destNum, type);
                        reply.writeNoException();
                        break;
                    }
                    // Case 45. Three ints and then a byte array are read, matching
                    // Proxy.requestRebootOta.
                    case TRANSACTION_requestRebootOta: {
                        int requestId = data.readInt();
                        int destNum = data.readInt();
                        int mode = data.readInt();
                        byte[] hash = data.createByteArray();
                        this.requestRebootOta(requestId, destNum, mode, hash);
                        reply.writeNoException();
                        break;
                    }

                    default:
                        // Codes this switch does not handle go to Binder.onTransact. It answers
                        // the platform's own system codes and returns false for anything else, so
                        // an unknown code never reaches a service method.
                        return super.onTransact(code, data, reply, flags);
                }
                // Returning true reports that the code was handled and that reply holds the header
                // and any result.
                return true;
            } catch (Throwable e) {
                // Exceptions from the service methods and from parcel reads pass through
                // unchanged. onTransact declares no checked exceptions, and the rethrow lets
                // checked ones out anyway.
                throw rethrow(e);
            }
        }

        /** Rethrows any throwable, checked ones included, without wrapping it. */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased at run time, so nothing is checked or wrapped and the
            // original throwable leaves as it is. The RuntimeException return type is only there
            // so callers can write "throw rethrow(e)" and the compiler sees the branch end. The
            // method never returns normally.
            throw (T) thrown;
        }

        /**
         * Client side, used when the service lives in another process. Each method writes the
         * token and then its arguments, makes one synchronous transact, reads the exception
         * header, and only then reads any result.
         */
        public static class Proxy implements IMeshService {
            /**
             * This is the only state a Proxy holds. It is public and not final, so code that
             * assigns it redirects every later call to the new binder.
             */
            public IBinder mRemote;

            /**
             * remote is stored as given. asInterface returns before reaching this constructor when
             * its binder is null.
             */
            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override public IBinder asBinder() {
                // This is the remote binder, not the Proxy, so callers can compare or link to
                // death on the underlying connection.
                return mRemote;
            }

            /**
             * Each Proxy method obtains its own parcels per call and touches no field besides
             * mRemote, so calls on several threads share no parcel state.
             */
            @Override public void subscribeReceiver(String packageName, String receiverName) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        // The token goes first because enforceInterface on the service side reads
                        // it before any argument. The argument writes that follow must mirror the
                        // reads in the matching onTransact case.
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeString(packageName);
                        _data.writeString(receiverName);
                        // Flags 0 makes this a synchronous call. The calling thread waits until
                        // the service has run the method and sent the reply, even for methods that
                        // return nothing.
                        mRemote.transact(TRANSACTION_subscribeReceiver, _data, _reply, 0);
                        // This consumes the header written by writeNoException on the service
                        // side. If the service reported an exception instead, it is thrown here.
                        // It must run before any result is read from _reply.
                        _reply.readException();
                    } finally {
                        // Both parcels come from a shared pool. Recycling them in finally returns
                        // them even when transact or readException throws. Neither may be used
                        // after this point, which is why results are copied into _result inside
                        // the try.
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    // transact declares the checked RemoteException, for example a
                    // DeadObjectException when the service process has gone. It is rethrown
                    // unwrapped even though no method here declares it. Java rejects a catch of
                    // RemoteException around a call that does not declare it, so a caller that
                    // must survive a lost service has to catch Exception or Throwable. The same
                    // path carries any exception that readException raises from the service's
                    // report.
                    throw rethrow(e);
                }
            }

            /**
             * The caller's owner object is only read here. No copy comes back from the service, so
             * the caller's object stays as it was.
             */
            @Override public void setOwner(MeshUser owner) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        // A null owner is written as a lone 0 marker.
                        _Parcel.writeTypedObject(_data, owner, 0);
                        mRemote.transact(TRANSACTION_setOwner, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void setRemoteOwner(int requestId, int destNum, byte[] payload) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        // Argument order is part of the contract: requestId, destNum, then
                        // payload, read back in the same order by the matching case.
                        _data.writeInt(requestId);
                        _data.writeInt(destNum);
                        // A null payload is written as length -1 and arrives at the service as
                        // null.
                        _data.writeByteArray(payload);
                        mRemote.transact(TRANSACTION_setRemoteOwner, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            /**
             * The reply carries only the header, so nothing is read after readException.
             */
            @Override public void getRemoteOwner(int requestId, int destNum) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        _data.writeInt(destNum);
                        mRemote.transact(TRANSACTION_getRemoteOwner, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public String getMyId() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    String _result;
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        mRemote.transact(TRANSACTION_getMyId, _data, _reply, 0);
                        _reply.readException();
                        // readString gives null when the service wrote a null string.
                        _result = _reply.readString();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    // Returned only after both parcels are back in the pool. The String does not
                    // depend on the recycled reply.
                    return _result;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public int getPacketId() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _result;
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        mRemote.transact(TRANSACTION_getPacketId, _data, _reply, 0);
                        _reply.readException();
                        // readInt takes the single int the Stub wrote after the header.
                        _result = _reply.readInt();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    return _result;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            /**
             * asInterface hands same-process callers the Stub, so this path, readFromParcel
             * included, runs only across processes.
             */
            @Override public void send(DataPacket packet) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        // Flags 0 marks the packet as an argument. The Stub writes it back with
                        // PARCELABLE_WRITE_RETURN_VALUE instead.
                        _Parcel.writeTypedObject(_data, packet, 0);
                        mRemote.transact(TRANSACTION_send, _data, _reply, 0);
                        _reply.readException();
                        // The service writes the possibly modified packet back
                        if (0 != _reply.readInt()) {
                            // The marker is nonzero only when the service wrote a packet back, and
                            // that happens only when the caller sent a non-null packet, so packet
                            // is non-null here. readFromParcel overwrites the caller's object in
                            // place. This is how changes the service made become visible to the
                            // caller across processes.
                            packet.readFromParcel(_reply);
                        }
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            /**
             * Across processes each call builds a new list, so changing the returned list never
             * affects the service's list.
             */
            @Override public List getNodes() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    List _result;
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        mRemote.transact(TRANSACTION_getNodes, _data, _reply, 0);
                        _reply.readException();
                        // createTypedArrayList reads the size and per-element markers that
                        // writeTypedList produced. A size of -1 gives null, and a 0 marker gives a
                        // null element. Elements are NodeInfo even though the list is declared
                        // raw.
                        _result = _reply.createTypedArrayList(NodeInfo.CREATOR);
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    // A null list from the service is returned as null, so callers must tell null
                    // from empty.
                    return _result;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public byte[] getConfig() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    byte[] _result;
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        mRemote.transact(TRANSACTION_getConfig, _data, _reply, 0);
                        _reply.readException();
                        // Length -1 yields null, which is what writeByteArray wrote for a null
                        // config.
                        _result = _reply.createByteArray();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    return _result;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void setConfig(byte[] payload) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        // A null payload is written as -1, and an empty one as length 0 with no
                        // bytes.
                        _data.writeByteArray(payload);
                        mRemote.transact(TRANSACTION_setConfig, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            /**
             * Mirrors case 11: requestId, destNum, then payload.
             */
            @Override public void setRemoteConfig(int requestId, int destNum, byte[] payload) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        _data.writeInt(destNum);
                        _data.writeByteArray(payload);
                        mRemote.transact(TRANSACTION_setRemoteConfig, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            /**
             * Mirrors case 12: three ints in the order the Stub reads them.
             */
            @Override public void getRemoteConfig(int requestId, int destNum, int configType) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        _data.writeInt(destNum);
                        _data.writeInt(configType);
                        mRemote.transact(TRANSACTION_getRemoteConfig, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            /**
             * Same writes as setRemoteConfig, told apart only by TRANSACTION_setModuleConfig.
             */
            @Override public void setModuleConfig(int requestId, int destNum, byte[] payload) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        _data.writeInt(destNum);
                        _data.writeByteArray(payload);
                        mRemote.transact(TRANSACTION_setModuleConfig, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            /**
             * Same writes as getRemoteConfig, told apart only by TRANSACTION_getModuleConfig.
             */
            @Override public void getModuleConfig(int requestId, int destNum, int configType) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        _data.writeInt(destNum);
                        _data.writeInt(configType);
                        mRemote.transact(TRANSACTION_getModuleConfig, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void setRingtone(int requestId, String ringtone) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        // The string comes after requestId, matching the read order in case 15.
                        _data.writeString(ringtone);
                        mRemote.transact(TRANSACTION_setRingtone, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void getRingtone(int requestId, int destNum) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        // Two ints, and nothing is read after the header.
                        _data.writeInt(destNum);
                        mRemote.transact(TRANSACTION_getRingtone, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void setCannedMessages(int requestId, String messages) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        // Written after requestId, as case 17 expects.
                        _data.writeString(messages);
                        mRemote.transact(TRANSACTION_setCannedMessages, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void getCannedMessages(int requestId, int destNum) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        _data.writeInt(destNum);
                        mRemote.transact(TRANSACTION_getCannedMessages, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void setChannel(byte[] payload) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        // The only argument, written as a length-prefixed array.
                        _data.writeByteArray(payload);
                        mRemote.transact(TRANSACTION_setChannel, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void setRemoteChannel(int requestId, int destNum, byte[] payload) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        _data.writeInt(destNum);
                        // The payload goes last, after both ints, as case 20 reads it.
                        _data.writeByteArray(payload);
                        mRemote.transact(TRANSACTION_setRemoteChannel, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void getRemoteChannel(int requestId, int destNum, int index) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        _data.writeInt(destNum);
                        // index is written last and reaches the service unchanged.
                        _data.writeInt(index);
                        mRemote.transact(TRANSACTION_getRemoteChannel, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void beginEditSettings(int requestId) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        // A single int, read by case 22.
                        _data.writeInt(requestId);
                        mRemote.transact(TRANSACTION_beginEditSettings, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void commitEditSettings(int requestId) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        // A single int, read by case 23.
                        _data.writeInt(requestId);
                        mRemote.transact(TRANSACTION_commitEditSettings, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void removeByNodenum(int requestId, int nodeNum) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        // nodeNum occupies the slot that other methods use for destNum.
                        _data.writeInt(nodeNum);
                        mRemote.transact(TRANSACTION_removeByNodenum, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void requestPosition(int requestId, Position position) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        // Flags 0, and a null position becomes a single 0 marker.
                        _Parcel.writeTypedObject(_data, position, 0);
                        mRemote.transact(TRANSACTION_requestPosition, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void setFixedPosition(int destNum, Position position) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        // destNum goes first because this method has no requestId.
                        _data.writeInt(destNum);
                        _Parcel.writeTypedObject(_data, position, 0);
                        mRemote.transact(TRANSACTION_setFixedPosition, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void requestTraceroute(int requestId, int destNum) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        _data.writeInt(destNum);
                        // Code 27 picks the service method, and the two ints follow.
                        mRemote.transact(TRANSACTION_requestTraceroute, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void requestNeighborInfo(int requestId, int destNum) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        _data.writeInt(destNum);
                        // Code 28 with the same two ints.
                        mRemote.transact(TRANSACTION_requestNeighborInfo, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void requestShutdown(int requestId, int destNum) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        _data.writeInt(destNum);
                        // Code 29 with the same two ints.
                        mRemote.transact(TRANSACTION_requestShutdown, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void requestReboot(int requestId, int destNum) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        _data.writeInt(destNum);
                        // Code 30 with the same two ints.
                        mRemote.transact(TRANSACTION_requestReboot, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void requestFactoryReset(int requestId, int destNum) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        _data.writeInt(destNum);
                        // Code 31 with the same two ints.
                        mRemote.transact(TRANSACTION_requestFactoryReset, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void rebootToDfu(int requestId) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        // Only requestId is written.
                        _data.writeInt(requestId);
                        mRemote.transact(TRANSACTION_rebootToDfu, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void requestNodedbReset(int requestId, int destNum, boolean preserveFavorites) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        _data.writeInt(destNum);
                        // Sent as 1 or 0, since a parcel has no boolean here. The Stub treats any
                        // nonzero value as true.
                        _data.writeInt(preserveFavorites ? 1 : 0);
                        mRemote.transact(TRANSACTION_requestNodedbReset, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public byte[] getChannelSet() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    byte[] _result;
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        mRemote.transact(TRANSACTION_getChannelSet, _data, _reply, 0);
                        _reply.readException();
                        // Null from the service comes back as null, and empty as an empty array.
                        _result = _reply.createByteArray();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    return _result;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public String connectionState() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    String _result;
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        mRemote.transact(TRANSACTION_connectionState, _data, _reply, 0);
                        _reply.readException();
                        // The result is null if the service returned null.
                        _result = _reply.readString();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    return _result;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public boolean setDeviceAddress(String deviceAddr) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    boolean _result;
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        // A null address is written as a null string and reaches the service as
                        // null.
                        _data.writeString(deviceAddr);
                        mRemote.transact(TRANSACTION_setDeviceAddress, _data, _reply, 0);
                        _reply.readException();
                        // Any nonzero value is taken as true, matching the 1 the Stub writes.
                        _result = 0 != _reply.readInt();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    return _result;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public MyNodeInfo getMyNodeInfo() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    MyNodeInfo _result;
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        mRemote.transact(TRANSACTION_getMyNodeInfo, _data, _reply, 0);
                        _reply.readException();
                        // This is null when the service returned null.
                        _result = (MyNodeInfo) _Parcel.readTypedObject(_reply, MyNodeInfo.CREATOR);
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    return _result;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void startFirmwareUpdate() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        // No arguments follow the token.
                        mRemote.transact(TRANSACTION_startFirmwareUpdate, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public int getUpdateStatus() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _result;
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        mRemote.transact(TRANSACTION_getUpdateStatus, _data, _reply, 0);
                        _reply.readException();
                        // The status int is read after the header.
                        _result = _reply.readInt();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    return _result;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void startProvideLocation() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        // No arguments follow the token.
                        mRemote.transact(TRANSACTION_startProvideLocation, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void stopProvideLocation() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        // No arguments follow the token.
                        mRemote.transact(TRANSACTION_stopProvideLocation, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void requestUserInfo(int destNum) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        // destNum is the only argument, with no requestId before it.
                        _data.writeInt(destNum);
                        mRemote.transact(TRANSACTION_requestUserInfo, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void getDeviceConnectionStatus(int requestId, int destNum) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        _data.writeInt(destNum);
                        // Two ints, and no result after the header.
                        mRemote.transact(TRANSACTION_getDeviceConnectionStatus, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void requestTelemetry(int requestId, int destNum, int type) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        _data.writeInt(destNum);
                        // type is the third int, as case 44 reads it.
                        _data.writeInt(type);
                        mRemote.transact(TRANSACTION_requestTelemetry, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override public void requestRebootOta(int requestId, int destNum, int mode, byte[] hash) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("org.galdevel.core.service.IMeshService");
                        _data.writeInt(requestId);
                        _data.writeInt(destNum);
                        _data.writeInt(mode);
                        // hash goes last, after the three ints. A null hash is written as length
                        // -1.
                        _data.writeByteArray(hash);
                        mRemote.transact(TRANSACTION_requestRebootOta, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }
        }
        /**
         * Each code is FIRST_CALL_TRANSACTION plus the method's position in this table.
         * FIRST_CALL_TRANSACTION is 1, so subscribeReceiver is 1, setOwner is 2 and
         * requestRebootOta is 45. All of them lie in the range that onTransact checks for an
         * interface token. Client and service must be built from the same numbering. Inserting,
         * removing or reordering an entry shifts later codes, and an older peer would then run a
         * different method with misread arguments. Adding at the end keeps existing codes
         * unchanged.
         */
        static final int TRANSACTION_subscribeReceiver = IBinder.FIRST_CALL_TRANSACTION + 0;
        /**
         * Value 2.
         */
        static final int TRANSACTION_setOwner = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setRemoteOwner = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getRemoteOwner = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getMyId = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getPacketId = IBinder.FIRST_CALL_TRANSACTION + 5;
        /**
         * Value 7. It is the only code whose reply carries an argument back to the caller.
         */
        static final int TRANSACTION_send = IBinder.FIRST_CALL_TRANSACTION + 6;
        /**
         * Value 8, the only code whose result is a list.
         */
        static final int TRANSACTION_getNodes = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getConfig = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_setConfig = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setRemoteConfig = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getRemoteConfig = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_setModuleConfig = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getModuleConfig = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_setRingtone = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getRingtone = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_setCannedMessages = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getCannedMessages = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_setChannel = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_setRemoteChannel = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_getRemoteChannel = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_beginEditSettings = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_commitEditSettings = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_removeByNodenum = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_requestPosition = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_setFixedPosition = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_requestTraceroute = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_requestNeighborInfo = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_requestShutdown = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_requestReboot = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_requestFactoryReset = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_rebootToDfu = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_requestNodedbReset = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_getChannelSet = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_connectionState = IBinder.FIRST_CALL_TRANSACTION + 34;
        static final int TRANSACTION_setDeviceAddress = IBinder.FIRST_CALL_TRANSACTION + 35;
        /**
         * Value 37, the only code whose result is a Parcelable object behind a marker.
         */
        static final int TRANSACTION_getMyNodeInfo = IBinder.FIRST_CALL_TRANSACTION + 36;
        static final int TRANSACTION_startFirmwareUpdate = IBinder.FIRST_CALL_TRANSACTION + 37;
        static final int TRANSACTION_getUpdateStatus = IBinder.FIRST_CALL_TRANSACTION + 38;
        static final int TRANSACTION_startProvideLocation = IBinder.FIRST_CALL_TRANSACTION + 39;
        static final int TRANSACTION_stopProvideLocation = IBinder.FIRST_CALL_TRANSACTION + 40;
        static final int TRANSACTION_requestUserInfo = IBinder.FIRST_CALL_TRANSACTION + 41;
        static final int TRANSACTION_getDeviceConnectionStatus = IBinder.FIRST_CALL_TRANSACTION + 42;
        static final int TRANSACTION_requestTelemetry = IBinder.FIRST_CALL_TRANSACTION + 43;
        /**
         * Value 45, the last code. A method appended after it would get 46 and leave every code
         * above unchanged.
         */
        static final int TRANSACTION_requestRebootOta = IBinder.FIRST_CALL_TRANSACTION + 44;
    }
}
