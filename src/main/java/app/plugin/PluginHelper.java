/*
 * Each PluginHelper instance plays one of many unrelated roles, picked by its constructor, which
 * records a role number in kind and that role's state in the two untyped fields primary and
 * secondary. The roles shown include: scheduling background work, answering share and key-event
 * channel calls, opening a database behind a thread lock and a file lock, parsing transport stream
 * program tables, creating media codecs, serializing event messages, picking instance factories
 * for reflective object creation, and reading layered preferences. Every role method casts primary
 * and secondary to the types its own constructor stored there. A method is therefore only valid on
 * an instance built for that role. The static getSharedInstance builds one process-wide instance
 * on first use and returns it on later calls.
 */
package app.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Trace;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import actions.TaggedAction;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;
import dev.fluttercommunity.workmanager.BackgroundWorker;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The interface methods here belong to different roles, so each one works only on an instance
 * built by the matching constructor; on any other instance it fails at its first cast.
 */
public final class PluginHelper implements SectionPayloadReader, channels.MethodCallHandler , keys.KeyResponder , playlists.ParserFactory , sqldriver.Driver , codecs.AdapterFactory , results.ResultListener{

    // Selects which of the merged roles this instance plays; primary and secondary hold that role's state.
    public final int kind;

    /**
     * Declared as Object, so every use casts it. A cast to a class the role did not store throws
     * ClassCastException at that line.
     */
    public Object primary;
    public Object secondary;

    // SharedPreferences holds its listeners weakly, so the work plugin keeps its own here.
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    /**
     * Set by getSharedInstance on its first call and returned unchanged by every later call.
     */
    public static PluginHelper sharedInstance;
    public static PluginHelper fallbackInstance;

    /**
     * Work plugin role: primary keeps the context and secondary the plugin binding, whose state
     * receives a saved callback handle when one exists.
     */
    public PluginHelper(Context context, bindings.Holder flutterPluginBinding){

        kind = 3;

        // getClass() is called only so that a null context fails here, before any field or
        // listener is set up.
        context.getClass();
        this.primary = context;

        this.secondary = flutterPluginBinding;

        listeners.TaggedListener  sharedPrefListener = new listeners.TaggedListener (2, this);
        SharedPreferences prefs =
        context.getSharedPreferences("flutter_workmanager_plugin", Context.MODE_PRIVATE);
        // The listener registered and the listener kept in the field are the same object, so the
        // retained reference is the one preferences actually calls.
        preferenceListener = sharedPrefListener::onPreferenceChanged;
        prefs.registerOnSharedPreferenceChangeListener(preferenceListener);

        // -1 is the default for a missing key, so it stands for "no dispatcher handle saved"; any
        // other stored value is copied into the plugin state.
        long callbackHandle = context.getSharedPreferences("flutter_workmanager_plugin", Context.MODE_PRIVATE)
                .getLong("dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY", -1L);

        if (callbackHandle != -1L) {
            ((workplugin.PluginState) flutterPluginBinding.state).callbackHandle = callbackHandle;
        }

    }

    /**
     * Returns one message for interfaces, another for abstract classes, and null for concrete
     * classes; createInstance reads null as "no structural reason to fail". Interfaces are tested
     * first because their modifier bits also carry ABSTRACT, so the abstract check alone would
     * catch them with the wrong text.
     */
    public static String describeInstantiationError(Class<?> rawType) {
        int modifiers = rawType.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + rawType.getName();
        } else {
            return Modifier.isAbstract(modifiers) ? "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + rawType.getName() + "\nSee " + "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat("r8-abstract-class") : null;
        }
    }

    /**
     * Asks the factory in primary for its parser and wraps the result in a FilteringParser that
     * also receives the list in secondary; createWrappedRequest below does the same for the
     * no-argument request.
     */
    @Override
    public media.Parser wrapRequest(playlists.MasterPlaylist masterPlaylist, playlists.MediaPlaylist mediaPlaylist) {
        return new manifests.FilteringParser(0,
                ((playlists.ParserFactory)primary).wrapRequest(masterPlaylist, mediaPlaylist),
                (List) secondary);
    }

    /**
     * primary holds the counter that tryAcquire raises, and this lowers it. Both lock on this, so
     * a flag check with its increment and a decrement never interleave. Example: two successful
     * tryAcquire calls bring the count to 2, two unblock calls return it to 0, and a third unblock
     * drops it to -1 and throws.
     */
    public void unblock() {
        synchronized (this) {
            ((AtomicInteger)this.primary).decrementAndGet();
            if (((AtomicInteger)this.primary).get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }

    /**
     * Only ACTION_DOWN and ACTION_UP are sent to the framework. Any other action is reported
     * unhandled at once.
     */
    @Override
    public void dispatchKeyEvent(final KeyEvent event, final keycallbacks.KeyEventCallback callback) {

        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
            callback.onHandled(false);
            return;
        }

        // secondary is the CharacterCombiner created with this role, and its result becomes the
        // character entry. It has to be non-null, because toString is called on it further down.
        final Character unicodeChar = ((keys.CharacterCombiner)secondary).combine(event.getUnicodeChar());

        // Only down and up reach this point, so any action other than ACTION_DOWN is up.
        String type = "keydown";
        if (action != KeyEvent.ACTION_DOWN) {
            type = "keyup";
        }

        flutterchannels.KeyEventChannel keyEventChannel = (flutterchannels.KeyEventChannel) primary;
        TaggedAction replyAction = new TaggedAction(22, callback);
        io.flutter.plugin.common.BasicMessageChannel channel = keyEventChannel.channel;
        HashMap map = new HashMap<>();
        map.put("type", type);
        map.put("keymap", "android");
        map.put("flags", event.getFlags());
        // getUnicodeChar(0) gives the character with no meta keys applied, while the next entry
        // uses the event's own meta state; with shift held, "a" yields 97 here and 65 in
        // codePoint.
        map.put("plainCodePoint", event.getUnicodeChar(0));
        map.put("codePoint", event.getUnicodeChar());
        map.put("keyCode", event.getKeyCode());
        map.put("scanCode", event.getScanCode());
        map.put("metaState", event.getMetaState());
        map.put("character", unicodeChar.toString());
        map.put("source", event.getSource());
        map.put("deviceId", event.getDeviceId());
        map.put("repeatCount", event.getRepeatCount());
        // The callback is wrapped twice and is answered only when a reply to this message arrives.
        channel.send(map, new TaggedAction(1, replyAction));
    }

    /**
     * Raises the counter in primary and returns true only while the flag in secondary is false;
     * once the flag is set, calls return false and leave the count unchanged.
     */
    public boolean tryAcquire() {
        synchronized (this) {
            if (!((AtomicBoolean)this.secondary).get()) {
                ((AtomicInteger)this.primary).incrementAndGet();
                return true;
            }
            return false;
        }
    }
    /**
     * This role does nothing with empty sections.
     */
    @Override
    public void handleEmpty(mediautil.TimestampAdjuster source, extractors.ExtractorOutput output, TrackIdGenerator data) {}

    @Override
    public media.Parser createWrappedRequest() {
        return new manifests.FilteringParser(0,
                ((playlists.ParserFactory)primary).createWrappedRequest(),
                (List) secondary);
    }

    /**
     * SparseBooleanArray.get returns false for keys never stored, so unknown flags read as not
     * set.
     */
    public boolean isFlagged(int flag) {
        return ((mediaformats.FlagSet)primary).flags.get(flag);
    }

    @Override
    public sqldriver.Connection openDatabase(String databaseFilePath) {
        try {
            databaseFilePath.getClass();
            roomconfig.DatabaseConfig config = (roomconfig.DatabaseConfig)secondary;

            // ":memory:" is passed through unchanged; any other name becomes an absolute path
            // under the context's database directory, so "app.db" turns into that directory plus
            // "/app.db".
            if (!databaseFilePath.equals(":memory:")) {
                databaseFilePath = config.contextHolder.context.getDatabasePath(databaseFilePath).getAbsolutePath();
            }

            // A file lock is requested only for a writable, on-disk database: it needs a config
            // that is neither read-only nor in-memory, and a path other than ":memory:".
            locking.ProcessLock lock = new locking.ProcessLock(
                    databaseFilePath,
                    !config.readOnly && !config.inMemory && !databaseFilePath.equals(":memory:")) ;
            // The thunk only captures its arguments here; it runs later, inside both locks.
            lambdas.Thunk innerOpen = new lambdas.Thunk(config, this, databaseFilePath, 4);
            ReentrantLock reentrantLock = lock.threadLock;
            // Threads of this process queue on the reentrant lock first, so only one of them at a
            // time waits on the file lock.
            reentrantLock.lock();

            try {
                // fileLock is an instance of this class in its lock-file role, so openLockFile is
                // this class's method and its secondary holds the open FileChannel.
                PluginHelper lockFile = lock.fileLock;
                if (lockFile != null) {
                    // A failure to take the file lock is reported as a bad database path.
                    try {
                        lockFile.openLockFile();
                    } catch (Throwable th) {
                        throw new IllegalStateException(
                        "Unable to open database '" + databaseFilePath + ("'. Was a proper path / name used in Room's database builder?"), th);
                    }
                }
                Object inner;
                try {
                    inner = innerOpen.invoke();
                } finally {
                    if (lockFile != null) {
                        FileChannel fileChannel = (FileChannel)lockFile.secondary;
                        if (fileChannel != null) {
                            try {
                                fileChannel.close();
                            } finally {
                                // Setting the field back to null lets the next openLockFile create
                                // and lock a new channel rather than skip.
                                lockFile.secondary = null;
                            }
                        }
                    }
                }
                return (sqldriver.Connection) inner;
            } finally {
                reentrantLock.unlock();
            }
        } catch (Throwable undeclared) {
            // Checked exceptions from the locks or the open pass through unchanged, without being
            // declared or wrapped.
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public media.CodecAdapter createCodec(codecs.CodecConfiguration configuration) throws IOException {
        media.CodecAdapter adapter = null;
        MediaCodec mediaCodec = null;
        String codecName = configuration.codecInfo.name;

        try {
            Trace.beginSection("createCodec:" + codecName);
            mediaCodec = MediaCodec.createByCodecName(codecName);
            codecs.BufferEnqueuer bufferEnqueuer;
            int flags = 0;
            // Asynchronous queueing is used below API 34, and also on API 34 when the sample MIME
            // type does not support synchronous queueing. From API 35 the synchronous path is
            // always taken. Example: API 34 with an unsupported type goes async; API 35 goes sync.
            if (mediautil.DeviceInfo.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || (mediautil.DeviceInfo.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM && !mediaformats.MimeUtil.supportsSyncQueueing(configuration.format.sampleMimeType))) {
                bufferEnqueuer = new codecs.AsyncBufferEnqueuer(mediaCodec, ((suppliers.ThreadSupplier) secondary).get());
            } else {
                bufferEnqueuer = new syncqueue.SyncBufferEnqueuer(mediaCodec);
                // This flag is passed to initialize only on the synchronous path; the asynchronous
                // path configures with 0.
                flags = MediaCodec.CONFIGURE_FLAG_USE_CRYPTO_ASYNC;
            }
            // primary supplies the thread given to the adapter itself, and secondary supplied the
            // thread for the asynchronous enqueuer above.
            adapter = new media.CodecAdapter(mediaCodec, ((suppliers.ThreadSupplier) primary).get(), bufferEnqueuer);
            Trace.endSection();
            media.CodecAdapter.initialize(adapter, configuration.mediaFormat, configuration.surface, configuration.crypto, flags);
            return adapter;
        } catch (Exception e) {
            // Once the adapter exists it owns the codec, so the adapter is released. Before that,
            // only the bare codec needs releasing.
            if (adapter == null) {
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
            } else {
                adapter.release();
            }
            throw e;
        }

    }

    @Override
    public void parseTransportPacket(mediautil.ByteReader data) {
        bitparsing.BitReader patScratch;
        TsExtractor tsExtractor = (TsExtractor)secondary;

        SparseArray<Object> tsPayloadReaders = tsExtractor.payloadReaders;
        patScratch = (bitparsing.BitReader) primary;
        // Only program association sections (table id 0) with the section syntax bit set are parsed.
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() & 128) != 0) {
                // After the two bytes already read, these six bytes hold the rest of the section
                // length, the stream id, the version and the section numbers. That leaves the
                // four-byte program entries.
                data.skip(6);
                int bytesLeft = data.bytesLeft();

                int index = 0;
                // Each entry is four bytes, so a leftover of fewer than four bytes is never read.
                while (index < bytesLeft / 4) {
                    data.readBytes(patScratch.data, 0, 4);
                    patScratch.setPosition(0);

                    // Entry layout: 16-bit program number, 3 reserved bits, 13-bit PID. Example:
                    // bytes 00 01 E1 00 give program 1 and PID 0x100, which is 256.
                    int programNumber = patScratch.readBits(16);
                    patScratch.skipBits(3);

                    // Program number 0 carries the network PID rather than a program map, so its
                    // 13 bits are skipped.
                    if (programNumber == 0) {
                        patScratch.skipBits(13);

                    } else {
                        int pid = patScratch.readBits(13);

                        // A PID that already has a reader is left alone, so a repeated table
                        // neither replaces readers nor counts a PMT twice.
                        if (tsPayloadReaders.get(pid) == null) {
                            tsPayloadReaders.put(pid, new SectionReader(
                                    new sections.PmtReader(tsExtractor, pid)));
                            tsExtractor.remainingPmts++;
                        }
                    }
                    index++;
                }
                // Outside mode 2 the reader at PID 0 is removed after one table, so later
                // association tables are ignored.
                if (tsExtractor.mode != 2) {
                    tsPayloadReaders.remove(0);
                }
            }
    }

    @Override
    public void onResult(Object result) {


        final common.Snapshot snapshot = (common.Snapshot)result;

        final results.ResultSource resultSource = ((results.ResultSource)primary);
        results.SnapshotReader reader = (results.SnapshotReader)secondary;

        try {
            resultSource.setResult(results.SnapshotReader.read(reader, snapshot));

        } catch (Exception e) {

            if (results.SnapshotReader.shouldRetry(reader, "readAll", null, e)) {

                try {
                    resultSource.setResult(results.SnapshotReader.read(reader, snapshot));
                } catch (Exception e2) {
                    resultSource.setException(e2);
                }

            } else {
                resultSource.setException(e);
            }
        }
    }
    @Override
    public void onError(Exception exception) {
        ((results.ResultSource)primary).setException(exception);
    }

    /**
     * Writes the message into the reused buffer: scheme bytes, a 0 byte, value bytes, a 0 byte, an
     * 8-byte duration, an 8-byte id, then the message data. Example: scheme "a", null value and 2
     * data bytes give 1+1+0+1+8+8+2 = 21 bytes.
     */
    public byte[] serializeEvent(metadata.EventMessage eventMessage) {
        ByteArrayOutputStream reusableBuffer = (ByteArrayOutputStream)primary;
        DataOutputStream reusableStream = (DataOutputStream)secondary;

        // The buffer is shared across calls, so it is cleared first; otherwise earlier events
        // would remain in front. Because of the sharing, two calls must not run at the same time
        // on one instance.
        reusableBuffer.reset();
        try {
            // writeBytes keeps only the low byte of each char, so only single-byte characters
            // survive unchanged.
            reusableStream.writeBytes(eventMessage.schemeIdUri);
            reusableStream.writeByte(0);
            reusableStream.writeBytes(eventMessage.value != null ?
                    eventMessage.value : "");
            reusableStream.writeByte(0);
            reusableStream.writeLong(eventMessage.durationMs);
            reusableStream.writeLong(eventMessage.id);
            reusableStream.write(eventMessage.messageData);
            reusableStream.flush();
            // toByteArray returns a copy, so the next reset does not change arrays already
            // returned.
            return reusableBuffer.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static PluginHelper getSharedInstance() {
        if (PluginHelper.sharedInstance == null) {
            // Builds the instance with its loader state (not initialized, not started), a new JNI
            // handle, and a cached thread pool whose factory starts counting at 0.
            factories.TaggedFactory defaultFactory = new factories.TaggedFactory(18);
            threading.NamedThreadFactory threadFactory = new threading.NamedThreadFactory();
            threadFactory.threadCount = 0;
            ExecutorService service = Executors.newCachedThreadPool(threadFactory);
            FlutterJNI jni = new FlutterJNI();
            loader.FlutterLoaderState loaderState = new loader.FlutterLoaderState();
            loaderState.initialized = false;
            loaderState.started = false;
            loaderState.flutterJni = jni;
            loaderState.executorService = service;
            // The (int, byte) constructor leaves both fields null for kind 7, so they are filled
            // in right after.
            PluginHelper helper = new PluginHelper(7, (byte) 0);
            helper.primary = loaderState;
            helper.secondary = defaultFactory;
            PluginHelper.sharedInstance = helper;
        }
        return PluginHelper.sharedInstance;
    }

    @Override
    public void onMethodCall(channels.MethodCall methodCall, channels.MethodResult result) {
        Object args = methodCall.arguments;
        if (args instanceof Map) {
            sharestate.ShareSession shareSession = (sharestate.ShareSession) secondary;
            final AtomicBoolean pending = shareSession.pending ;
            // When a call was pending, the flag is cleared and the old result is replaced without
            // being answered. Otherwise any old result first receives the unavailable error.
            if (pending.compareAndSet(true, false)) {
                SharePlusPendingIntent.result = "";
                pending.set(false);
                shareSession.result = result;  
            } else {
                flutterchannels.ChannelResult previousResult = shareSession.result ;
                if (previousResult != null) {
                    previousResult.error("dev.fluttercommunity.plus/share/unavailable");
                }
                SharePlusPendingIntent.result = "";
                pending.set(false);
                shareSession.result = result;  
            }

            String methodName = methodCall.method;
            if (methodName.equals("share")) {
                share.ShareHandler shareHandler = (share.ShareHandler)primary;
                Map map = (Map) args;
                lambdas.BoundCallback shareCallback = new lambdas.BoundCallback(14,
                        this,
                        result);

                scopes.Scope scope = shareHandler.scope ;
                // The share runs on the handler's coroutine scope, and the bound callback carries
                // this call's result to it.
                coroutines.Launcher.launch(scope, null, null,
                new support.ShareBlock(shareHandler ,
                        shareCallback ,
                        map ,
                        null ,
                        5),
                        3);
                return;
            }

            result.notImplemented();
        return;
        }
        throw new IllegalArgumentException("Map arguments expected");
    }



    /**
     * Turns a periodic request message into a periodic work request and enqueues it under its
     * unique name. An unknown enum ordinal stops the method without enqueueing anything.
     */
    public void enqueuePeriodicWork(workmessages.PeriodicRequestMessage request) {

        final String uniqueName = request.uniqueName;
        String taskName = request.taskName;

        Map inputData = request.inputData;
        Map inputMap = inputData != null ? workplugin.Conversions.toInputMap(inputData) : null;

        workmessages.TaskDescriptor descriptor = request.descriptor;
        long frequency = request.frequencySeconds;
        Long flexInterval = request.flexIntervalSeconds;
        Long initialDelay = request.initialDelay;

        workmessages.ConstraintsMessage constraintsMessage = request.constraints ;
        workapi.WorkConstraints constraints = (constraintsMessage != null)?
                workplugin.Conversions.toConstraints(constraintsMessage) : workplugin.Conversions.DEFAULT_CONSTRAINTS ;
        workmessages.BackoffMessage backoff = request.backoffPolicy;
        String tag = request.tag;
        TimeUnit unit = TimeUnit.SECONDS;

        requests.RequestBuilder builder;

        if (flexInterval != null) {
            long flexValue = flexInterval;
            builder = new workapi.PeriodicRequestBuilder(BackgroundWorker.class);
            // With a flex interval given, both values go to the spec as seconds converted to
            // milliseconds, and this method applies no minimum of its own.
            builder.workSpec.setPeriodic(unit.toMillis(frequency), unit.toMillis(flexValue));
        } else {
            builder = new workapi.PeriodicRequestBuilder(BackgroundWorker.class);
            workspecs.WorkSpec workSpec = builder.workSpec;
            long intervalMillis = unit.toMillis(frequency);
            // Intervals below the 15 minute minimum are raised to it.
            int comparison = intervalMillis < 900000L ? -1 : intervalMillis == 900000L ? 0 : 1;
            if (comparison < 0) {
                workapi.WorkLogger.get().warning(workspecs.WorkSpec.TAG,
                        "Interval duration lesser than minimum allowed value; Changed to 900000");
            }
            // Without a flex value the interval also serves as the flex. Example: 600 s is 600000
            // ms, below the minimum, so both become 900000; 3600 s stays 3600000 for both.
            workSpec.setPeriodic(comparison < 0 ? 900000L : intervalMillis, comparison < 0 ? 900000L : intervalMillis);
        }

        workapi.WorkData workData = workspecs.InputData.build(taskName, inputMap, descriptor, uniqueName);
        builder.workSpec.input = workData;

        requests.RequestBuilder delayedBuilder = builder.setInitialDelay(
                initialDelay != null ? initialDelay.longValue() : 0L);
        delayedBuilder.workSpec.constraints = constraints;

        if (backoff != null) {
            Long backoffDelayMillis = backoff.delayMillis;
            workmessages.BackoffKind backoffKind = backoff.policy;
            // Backoff is applied only when both the policy and the delay are present; if either is
            // null, the builder's own backoff stays in place.
            if ((backoffKind != null) && (backoffDelayMillis != null)) {

                int ordinal = backoffKind.ordinal();
                workapi.BackoffPolicy backoffPolicy ;
                switch (ordinal) {
                    case 0:
                        backoffPolicy = workapi.BackoffPolicy.EXPONENTIAL;
                        break;
                    case 1:
                        backoffPolicy = workapi.BackoffPolicy.LINEAR;
                        break;
                    default:
                        common.Failures.noWhenBranchMatched();
                        return;
                }
                delayedBuilder.setBackoffCriteria(backoffPolicy ,
                        backoffDelayMillis);
            }
        }

        if (tag != null) {
            delayedBuilder.tags.add(tag);
        }
        workapi.PeriodicRequest periodicRequest = (workapi.PeriodicRequest) delayedBuilder.build();
        workruntime.WorkManagerCore manager = (workruntime.WorkManagerCore)secondary;
        workmessages.ExistingPeriodicKind existingKind = request.existingWorkPolicy;
        workapi.ExistingPeriodicWorkPolicy keepPolicy = workapi.ExistingPeriodicWorkPolicy.KEEP;
        workapi.ExistingPeriodicWorkPolicy updatePolicy = workapi.ExistingPeriodicWorkPolicy.UPDATE;
        workapi.ExistingPeriodicWorkPolicy chosenPolicy;

        // Ordinals map as 0 to KEEP, 1 to REPLACE and 2 to UPDATE; a null policy uses the plugin
        // default.
        if (existingKind != null) {
            switch (existingKind.ordinal()) {
                case 0:
                    chosenPolicy = keepPolicy;
                    break;
                case 1:
                    chosenPolicy = workapi.ExistingPeriodicWorkPolicy.REPLACE;
                    break;
                case 2:
                    chosenPolicy = updatePolicy;
                    break;
                default:
                    common.Failures.noWhenBranchMatched();
                    return;
            }
        } else {
            chosenPolicy = workplugin.Conversions.DEFAULT_PERIODIC_POLICY;
        }

        manager.getClass();
        // UPDATE goes through a labelled operation on the serial executor. KEEP and REPLACE become
        // the matching one-time work policy for a unique continuation.
        if (chosenPolicy == updatePolicy) {
            workapi.WorkContext workContext = manager.configuration.workContext;
            String label = "enqueueUniquePeriodic_".concat(uniqueName);

            executors.SerialRunner serialRunner = manager.taskRunner.serialExecutor;
            operations.Operations.launch(workContext ,
                    label ,
                    serialRunner ,
                    new lambdas.Thunk(manager ,
                            uniqueName,
                            periodicRequest ,
                            3));

        } else {
            workapi.ExistingWorkPolicy workPolicy;
            if (chosenPolicy == keepPolicy) {
                workPolicy = workapi.ExistingWorkPolicy.KEEP;
            } else {
                workPolicy = workapi.ExistingWorkPolicy.REPLACE;
            }
            new workruntime.WorkContinuation(manager,
                    uniqueName,
                    workPolicy,
                    Collections.singletonList(periodicRequest),
                    0).enqueue();
        }
    }

    /**
     * Builds a one-time work request from the message and enqueues it as unique work. It follows
     * the same pattern as enqueuePeriodicWork, and an unknown enum ordinal likewise returns early.
     */
    public void enqueueOneTimeWork(workmessages.OneOffRequest request) {

        Map map = request.inputData;
        Context context = (Context)primary;

        String uniqueName = request.uniqueName;
        Boolean expedited = request.isExpedited;

        // For expedited requests it first warns when the short foreground service permission is
        // missing; the request is built either way.
        if (kotlinsupport.Equality.areEqual(expedited, Boolean.TRUE)) {
            support.Permissions.warnIfMissing(context,
                    "android.permission.FOREGROUND_SERVICE_SHORT_SERVICE",
                    "expedited work (setExpedited)",
                    "FOREGROUND_SERVICE_SHORT_SERVICE is declared by the plugin by default; keep it"
                            + (" if you use expedited work (see the workmanager_android README, issue #725)."));
        }

        workapi.ExistingWorkPolicy replacePolicy = workplugin.Conversions.DEFAULT_WORK_POLICY;

        requests.RequestBuilder builder = new workapi.OneTimeRequestBuilder(BackgroundWorker.class);

        workapi.WorkData workData = workspecs.InputData.build(request.taskName,
                map != null ? workplugin.Conversions.toInputMap(map) : null,
                request.descriptor, uniqueName);

        builder.workSpec.input = workData;

        Long delaySeconds = request.initialDelay;
        requests.RequestBuilder delayedBuilder = builder.setInitialDelay(
                delaySeconds != null ? delaySeconds.longValue() : 0L);

        workmessages.ConstraintsMessage constraintsMessage = request.constraints;
        workapi.WorkConstraints constraints = constraintsMessage != null
                ? workplugin.Conversions.toConstraints(constraintsMessage) : workplugin.Conversions.DEFAULT_CONSTRAINTS;

        delayedBuilder.workSpec.constraints = (constraints);

        workmessages.BackoffMessage backoff = request.backoffPolicy;
        if (backoff != null) {
            Long backoffDelayMillis = backoff.delayMillis;
            workmessages.BackoffKind backoffKind = backoff.policy;

            if ((backoffKind != null) && (backoffDelayMillis != null)) {
                workapi.BackoffPolicy backoffPolicy ;
                int ordinal = backoffKind.ordinal();
                if (ordinal == 0) {
                    backoffPolicy = workapi.BackoffPolicy.EXPONENTIAL;
                } else if (ordinal == 1) {
                    backoffPolicy = workapi.BackoffPolicy.LINEAR;
                } else {
                    common.Failures.noWhenBranchMatched();
                    return;
                }

                delayedBuilder.setBackoffCriteria(backoffPolicy , backoffDelayMillis);
            }
        }

        String tag = request.tag;
        if (tag != null) {
            delayedBuilder.tags.add(tag);
        }

        // Expedited work defaults to running as ordinary work when out of quota. Quota ordinal 1
        // switches to dropping the request, and ordinal 0 keeps the default.
        if (kotlinsupport.Equality.areEqual(expedited, Boolean.TRUE)) {

            workmessages.QuotaKind quotaKind = request.outOfQuotaPolicy;
            workapi.OutOfQuotaPolicy quotaPolicy = workapi.OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;

            if (quotaKind != null) {
                int ordinal = quotaKind.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        common.Failures.noWhenBranchMatched();
                        return;
                    }
                    quotaPolicy = workapi.OutOfQuotaPolicy.DROP_WORK_REQUEST;
                }
            }
            workspecs.WorkSpec workSpec = delayedBuilder.workSpec;
            workSpec.expedited = true;
            workSpec.outOfQuotaPolicy = quotaPolicy ;

        }
        workapi.OneTimeRequest oneTimeRequest = (workapi.OneTimeRequest) delayedBuilder.build();

        workruntime.WorkManagerCore manager = (workruntime.WorkManagerCore)secondary;
        workmessages.ExistingWorkKind existingKind = request.existingWorkPolicy;
        workapi.ExistingWorkPolicy enqueuePolicy;
        if (existingKind != null) {

            // Ordinals 0 and 3 both map to APPEND_OR_REPLACE, 1 to KEEP and 2 to REPLACE; a null
            // policy uses the plugin default.
            int ordinal = existingKind.ordinal();
            if (ordinal == 0) {
                enqueuePolicy = workapi.ExistingWorkPolicy.APPEND_OR_REPLACE;
            } else if (ordinal == 1) {
                enqueuePolicy = workapi.ExistingWorkPolicy.KEEP;
            } else if (ordinal == 2) {
                enqueuePolicy = workapi.ExistingWorkPolicy.REPLACE;
            } else if (ordinal == 3) {
                enqueuePolicy = workapi.ExistingWorkPolicy.APPEND_OR_REPLACE;
            } else {
                common.Failures.noWhenBranchMatched();
                return;
            }
        } else {
            enqueuePolicy = replacePolicy;
        }
        manager.getClass();

        List requestList = listutil.Lists.listOf(oneTimeRequest);

        new workruntime.WorkContinuation(manager ,
                uniqueName ,
                enqueuePolicy ,
                requestList ,
                0).enqueue();
    }

    /**
     * Runs a query for work with this tag on the serial executor and returns a future for its
     * result without waiting.
     */
    public futures.PendingFuture getWorkStatus(String tag) {

        workruntime.WorkManagerCore workManager
                = (workruntime.WorkManagerCore)secondary;
        WorkDatabase workDatabase = workManager.database;
        support.TaskRunner taskRunner = workManager.taskRunner;
        workDatabase.getClass();
        taskRunner.getClass();

        workspecs.StatusQuery statusQuery = new workspecs.StatusQuery(tag, 20);

        executors.SerialRunner serialRunner = taskRunner.serialExecutor;
        return futurebuilders.Futures.executeAsync(serialRunner,
                "loadStatusFuture",
                new lambdas.BoundTask(5, statusQuery, workDatabase));
    }

    /**
     * All three registry methods lock on the private object in secondary, so lookups, membership
     * checks and removals never overlap.
     */
    public workruntime.StartStopToken lookupWorkInfo(workspecs.WorkId id) {
        workruntime.StartStopToken token;
        synchronized (secondary) {
            token = ((tokens.TokenRegistry) primary).tokenFor(id);
        }
        return token;
    }

    public boolean containsWorkSpec(workspecs.WorkId workSpecId) {
        boolean containsKey;
        synchronized (secondary) {
            containsKey = ((tokens.TokenRegistry) primary).tokens.containsKey(workSpecId);
        }
        return containsKey;
    }

    /**
     * Removes the token for this id from the registry and returns it, so a second call for the
     * same id gets whatever the registry's remove returns once the entry is gone.
     */
    public workruntime.StartStopToken getWorkInfo(workspecs.WorkId id) {

        workruntime.StartStopToken token;
        id.getClass();

        synchronized (secondary) {
            token = ((tokens.TokenRegistry) primary).remove(id);
        }
        return token;
    }

    /**
     * Hands the token, the context and this instance to a runnable on the task runner; nothing
     * runs on the caller's thread.
     */
    public void scheduleTask(workruntime.StartStopToken token ,
                             workapi.WorkContext workContext) {
        token.getClass();
        ((support.TaskRunner)secondary)
                .execute(new actions.TaggedRunnable(this ,
                        token ,
                        workContext ,
                        4));
    }

    /**
     * Queues a stop runnable for the processor in primary on the task runner in secondary. It adds
     * no delay of its own, and reason is passed through unchanged.
     */
    public void scheduleWithDelay(workruntime.StartStopToken token,
                                  int reason) {
        token.getClass();
        ((support.TaskRunner)secondary)
                .execute(new executors.StopWorkRunnable( (workruntime.Processor)primary,
                        token ,
                        false,
                        reason));
    }

    public String getStoredString(String key) {

        // The per-name file wins; the shared file is read only when the key is absent there, and
        // null comes back when neither file has it.
        String string = ((SharedPreferences)this.primary).getString(key, null);

        return (string != null) ? string : ((SharedPreferences)secondary).getString(key, null);

    }

    @Override
    public String toString() {

        // Only kinds 6 and 8 have their own text. Kind 8 joins two strings, for example "a" and
        // "b" give "a, b"; every other kind uses Object's default.
        switch (kind) {
        case 6:
            return ((HashMap) primary).toString();
        case 8:
            return (String) primary + ", " + (String) secondary;
        default:
            return super.toString();
        }
    }

    /**
     * Lock-file role: primary is the lock path, and secondary holds the channel once locked. A
     * call while a channel is held does nothing.
     */
    public void openLockFile() throws IOException {

        String lockPath = (String)primary;

        if (secondary == null) {
            try {
                File file = new File(lockPath);
                File parentFile = file.getParentFile();

                if (parentFile != null) {
                    // Missing parent directories are created so that opening the stream cannot
                    // fail on them.
                    parentFile.mkdirs();
                }

                FileChannel channel = new FileOutputStream(file).getChannel();

                secondary = channel;

                if (channel != null) {
                    // FileChannel.lock blocks until this process holds an exclusive lock on the
                    // whole file.
                    channel.lock();
                }
            } catch (Throwable th) {
                // On any failure the partly opened channel is closed and the field cleared,
                // leaving the instance ready for another attempt.
                FileChannel fileChannel = (FileChannel)secondary;

                if (fileChannel != null) {
                    fileChannel.close();
                }

                secondary = null;
                throw new IllegalStateException(
                workapi.TextUtil.concat("Unable to lock file: '", lockPath, "'."), th);
            }
        }
    }

    /**
     * At the call site T is inferred as an unchecked type, so any throwable can be thrown without
     * a throws clause. The RuntimeException return type only lets callers write "throw", since the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    public void onTypefaceRetrieved(fonts.TypefaceResult typefaceResult) {
        final fontexec.CallbackExecutor executor = (fontexec.CallbackExecutor)secondary;
        final bindings.Holder reply = (bindings.Holder)primary;
        // Result code 0 sends the typeface to the reply through the executor; any other code sends
        // a failure notice that carries the code.
        final int resultCode = typefaceResult.resultCode;

        if (resultCode == 0) {

            final Typeface typeface = typefaceResult.typeface;
            executor.execute(new runnables.ResultRunnable(reply, typeface, 6, false));
            return;
        }
        executor.execute(new fonts.FailureNotifier(reply, resultCode));
    }

    /**
     * Lookup order: registered creators, EnumSet and EnumMap, filter check, the no-argument
     * constructor, default collection and map types, the interface or abstract message, then the
     * allocation without a constructor when allowUnsafe is set, or a failing factory.
     */
    public instances.InstanceFactory createInstance(typetokens.TypeRef typeToken, boolean allowUnsafe) {
        final Type type = typeToken.type;
        Class<?> cls = typeToken.rawType;
        HashMap instanceCreators = (HashMap) primary;
        // The exact generic type is checked first, then the raw class, so a creator registered for
        // List<String> wins over one for List.
        Object typeCreator = instanceCreators.get(type);
        analytics.TaggedSupplier collectionConstructor = null;

        if (typeCreator == null) {
            if (instanceCreators.get(cls) == null) {
                instances.InstanceFactory enumFactory;

                if (EnumSet.class.isAssignableFrom(cls)) {
                    enumFactory = new instances.EnumFactory(type, 0);
                } else if (cls == EnumMap.class) {
                    enumFactory = new instances.EnumFactory(type, 1);
                } else {
                    enumFactory = null;
                }
                if (enumFactory != null) {
                    return enumFactory;
                }

                // The filter list in secondary is checked before any reflection on the class.
                instances.TypeUtil.checkFilters((ArrayList) secondary);

                instances.InstanceFactory defaultConstructor = null;

                if (!Modifier.isAbstract(cls.getModifiers())) {
                    Constructor declared = null;
                    try {
                        // Only a declared no-argument constructor counts; a class without one
                        // moves on to the collection and map defaults.
                        declared = cls.getDeclaredConstructor();
                    } catch (NoSuchMethodException unused) {}

                    if (declared != null) {
                        String failure;
                        try {
                            // A failure to make the constructor accessible is not thrown here. It
                            // becomes a factory that reports the message when an instance is
                            // requested.
                            declared.setAccessible(true);
                            failure = null;
                        } catch (Exception e) {
                            failure = "Failed making constructor '" + reflection.ReflectionUtil.describe(declared) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + e.getMessage() + reflection.ReflectionUtil.troubleshootingHint(e);
                        }
                        if (failure != null) {
                            defaultConstructor = new workmessages.MessageConstructor(failure, 1);
                        } else {
                            defaultConstructor = new TaggedAction(20, declared);
                        }
                    }
                }

                if (defaultConstructor != null) {
                    return defaultConstructor;
                }

                if (Collection.class.isAssignableFrom(cls)) {
                    // These tests ask whether the requested type is a supertype of each default,
                    // so List or Collection gets ArrayList, Set gets LinkedHashSet, SortedSet gets
                    // TreeSet, and Queue gets ArrayDeque. The checks run in that order, and the
                    // first match wins.
                    if (cls.isAssignableFrom(ArrayList.class)) {
                        collectionConstructor = new analytics.TaggedSupplier(25);
                    } else
                    if (cls.isAssignableFrom(LinkedHashSet.class)) {
                        collectionConstructor = new analytics.TaggedSupplier(26);
                    } else
                    if (cls.isAssignableFrom(TreeSet.class)) {
                        collectionConstructor = new analytics.TaggedSupplier(27);
                    } else
                    if (cls.isAssignableFrom(ArrayDeque.class)) {
                        collectionConstructor = new analytics.TaggedSupplier(28);
                    }
                } else if (Map.class.isAssignableFrom(cls)) {
                    // The string-keyed map is only used when the key type is String or unspecified.
                    boolean stringKeyed = false;
                    if (cls.isAssignableFrom(instances.StringKeyMap.class)) {
                        stringKeyed = true;
                        if (type instanceof ParameterizedType) {
                            Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
                            // A parameterized type whose first argument is not String,
                            // Map<Integer, X> for example, skips the string-keyed map and goes on
                            // to LinkedHashMap.
                            if ((actualTypeArguments.length == 0) || (instances.TypeUtil.rawTypeOf(actualTypeArguments[0]) != String.class)) {
                                stringKeyed = false;
                            }
                        }
                    }
                    if (stringKeyed) {
                        collectionConstructor = new analytics.TaggedSupplier(20);
                    } else
                    if (cls.isAssignableFrom(LinkedHashMap.class)) {
                        collectionConstructor = new analytics.TaggedSupplier(21);
                    } else
                    if (cls.isAssignableFrom(TreeMap.class)) {
                        collectionConstructor = new analytics.TaggedSupplier(22);
                    } else
                    if (cls.isAssignableFrom(ConcurrentHashMap.class)) {
                        collectionConstructor = new analytics.TaggedSupplier(23);
                    } else
                    if (cls.isAssignableFrom(ConcurrentSkipListMap.class)) {
                        collectionConstructor = new analytics.TaggedSupplier(24);
                    }
                }

                if (collectionConstructor != null) {
                    return collectionConstructor;
                }
                // Only classes with no usable constructor and no collection default get this far.
                // A concrete class yields null and goes on to the allowUnsafe check.
                String desc = PluginHelper.describeInstantiationError(cls);

                if (desc != null) {
                    return new workmessages.MessageConstructor(desc, 2);
                }

                if (allowUnsafe) {
                    return new TaggedAction(21, cls);
                }
                return new workmessages.MessageConstructor("Unable to create instance of " + cls + "; Register an InstanceCreator or a TypeAdapter for this type.", 3);
            }
            return (instances.InstanceFactory) instanceCreators.get(cls);
        }
        return (instances.InstanceFactory) typeCreator;
    }

    public PluginHelper(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Share role; getClass() rejects a null session before either field is set.
     */
    public PluginHelper(share.ShareHandler shareHandler, sharestate.ShareSession shareSession) {
        kind = 1;
        shareSession.getClass();
        primary = shareHandler;
        secondary = shareSession;
    }

    /**
     * primary holds the per-name file and secondary the shared one.
     */
    public PluginHelper(Context context, String name) {
        kind = 22;
        // The per-name file's name is the prefix plus the name, so name "x" reads
        // "FlutterSecureStorageConfiguration:x".
        primary = context.getSharedPreferences("FlutterSecureStorageConfiguration:" + name, Context.MODE_PRIVATE);
        secondary = context.getSharedPreferences("FlutterSecureStorageConfiguration", Context.MODE_PRIVATE);
    }

    public PluginHelper(flutterchannels.KeyEventChannel keyEventChannel) {
        // The combiner is created here, one per instance, so composed characters are combined
        // separately on each key channel.
        kind = 9;
        secondary = new keys.CharacterCombiner();
        primary = keyEventChannel;
    }

    public PluginHelper(WorkDatabase_Impl database) {
        kind = 17;
        primary = database;
        // The set compares elements by reference, so two distinct objects that are equal() are
        // both kept.
        Set set = Collections.newSetFromMap(new IdentityHashMap<>());
        secondary = set;
    }

    public PluginHelper(int kind, byte marker) {
        this.kind = kind;
        // Kind 10 gets an empty sparse array and priority queue. Kind 12 gets the 512-byte
        // reusable buffer that serializeEvent writes through. Any other kind, such as 7 from
        // getSharedInstance, leaves both fields null.
        switch (kind) {
            case 10:
                primary = new LongSparseArray<>();
                secondary = new PriorityQueue<>();
                return;
            case 12:
                {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                    primary = stream;
                    secondary = new DataOutputStream(stream);
                    return;
                }
            default:
                return;
        }
    }

    public PluginHelper(String databasePath) {
        kind = 19;
        // Lock-file role: "/data/app.db" becomes "/data/app.db.lck". secondary stays null until
        // openLockFile stores a channel.
        primary = databasePath.concat(".lck");
    }

    public PluginHelper(roomconfig.DatabaseOwner owner) {
        kind = 18;
        // Counter role used by tryAcquire and unblock: the count starts at 0 and the flag starts
        // unset.
        primary = new AtomicInteger(0);
        secondary = new AtomicBoolean(false);
    }

    public PluginHelper(workruntime.Processor processor, support.TaskRunner taskRunner) {
        kind = 14;
        processor.getClass();
        taskRunner.getClass();
        primary = processor;
        secondary = taskRunner;
    }

    public PluginHelper(roomconfig.DatabaseConfig config, sqldriver.Driver driver) {
        // Driver-wrapping role for openDatabase: the driver passed in performs the actual open
        // inside the locks, and the config supplies the context and the read-only and in-memory
        // flags.
        kind = 16;
        driver.getClass();
        secondary = config;
        primary = driver;
    }

    public PluginHelper(int code) {
        kind = 20;
        // Both suppliers are built from the same code. primary is used for the codec adapter and
        // secondary for the asynchronous enqueuer in createCodec.
        suppliers.ThreadSupplier callbackThreads = new suppliers.ThreadSupplier(code, 2);
        suppliers.ThreadSupplier queueingThreads = new suppliers.ThreadSupplier(code, 3);
        primary = callbackThreads;
        secondary = queueingThreads;
    }

    public PluginHelper(tokens.TokenRegistry registry) {
        kind = 13;
        primary = registry;
        // A fresh private object serves as the monitor, so only this instance's methods use it as
        // a lock.
        secondary = new Object();
    }

    public PluginHelper(results.SnapshotReader reader, results.ResultSource source) {
        kind = 21;
        secondary = reader;
        primary = source;
    }

    public PluginHelper(mediaformats.FlagSet flagSet, SparseArray eventTimes) {
        kind = 2;
        primary = flagSet;
        SparseBooleanArray flags = flagSet.flags;
        SparseArray selectedTimes = new SparseArray<>(flags.size());
        // Copies the event time for every key set in the flag set, in index order. A key with no
        // entry in eventTimes makes getClass() throw. Example: keys 3 and 7 give a two-entry array
        // holding those keys.
        for (int index = 0; index < flags.size(); index++) {
            int key = flagSet.keyAt(index);
            analytics.EventTime eventTime = (analytics.EventTime) eventTimes.get(key);
            eventTime.getClass();
            selectedTimes.append(key, eventTime);
        }
        secondary = selectedTimes;
    }

    public PluginHelper(Context context, int kind) {
        this.kind = kind;
        // Kind 5 stores only the context. Any other kind also null-checks the context and fetches
        // the work manager instance that the enqueue and status methods use from secondary.
        switch (kind) {
            case 5:
                primary = context;
                return;
            default:
                {
                    context.getClass();
                    primary = context;
                    secondary = workruntime.WorkManagerCore.getInstance(context);
                    return;
                }
        }
    }

    public PluginHelper(TsExtractor extractor) {
        kind = 0;
        secondary = extractor;
        // Four bytes is the size of one program table entry, which parseTransportPacket loads and
        // reads bit by bit.
        primary = new bitparsing.BitReader(4, new byte[4]);
    }
}
