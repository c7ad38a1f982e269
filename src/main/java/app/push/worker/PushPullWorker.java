/*
 * Background job that, when the device is online and the game is not in the foreground, asks a
 * server for pending push messages and shows them as notifications. execute checks connectivity
 * and foreground state, then shouldPull reads the "push" remote config through loadPushConfig and
 * compares the nanoTime elapsed since the last stored pull against its pull duration. If a pull is
 * due, the request is logged as an analytics event, the returned messages are reported and then
 * shown one after another. The chain emits a single Boolean: true when messages were shown, false
 * when skipped, empty or failed.
 */
package app.push.worker;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import app.alive.work.AbstractWork;
import app.base.util.CollectionUtils;
import app.util.NetworkUtils;
import app.config2.RemoteConfigManager;
import app.net.interceptor.ApiConfig;
import app.preferences.PreferenceHelper;
import app.push.PushNotifier;
import app.push.api.PushApi;
import app.stats.StatsManager;

import com.velvemex.autobots.application.GameApplication;
import com.velvemex.autobots.base.internet.GameResponse;
import com.velvemex.autobots.module.push.config.PushConfig;
import com.velvemex.autobots.module.push.pull.Message;
import com.velvemex.autobots.module.push.pull.ServerData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PushPullWorker extends AbstractWork {

    @Override
    public Observable<Boolean> execute() {
        // Observable.just evaluates this condition once, when execute builds the chain, not when
        // it is subscribed, so a later subscription reuses that snapshot.
        return Observable.just(NetworkUtils.isConnected() && !GameApplication.isForeground())
                .concatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean shouldRun) throws Exception {
                        if (!shouldRun) {
                            return Observable.just(false);
                        }
                        return shouldPull()
                                .concatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                    @Override
                                    public ObservableSource<Boolean> apply(Boolean pull) throws Exception {
                                        // When no pull is due the worker emits false without
                                        // touching the network; otherwise the request comes from
                                        // the PushApi interface built by ApiConfig.
                                        return pull ? ApiConfig.getInstance().create(PushApi.class)
                                                .fetchPushList()
                                                .doOnSubscribe(new Consumer<Disposable>() {
                                                    @Override
                                                    public void accept(Disposable disposable) throws Exception {
                                                        StatsManager statsManager = StatsManager.getInstance();
                                                        StatsManager.EventBean.EventBeanBuilder builder = new StatsManager.EventBean.EventBeanBuilder();
                                                        builder.setEventName("app_request");
                                                        statsManager.sendEvent(builder.build());
                                                    }
                                                })
                                                .concatMap(new Function<GameResponse<ServerData>, ObservableSource<Boolean>>() {
                                                    @Override
                                                    public ObservableSource<Boolean> apply(GameResponse<ServerData> response) throws Exception {
                                                        // Only a successful response whose data carries a
                                                        // message list that CollectionUtils reports as
                                                        // non-empty proceeds; anything else falls through to
                                                        // false.
                                                        if (response.isSuccessful()
                                                                && response.getData() != null
                                                                && CollectionUtils.isNotEmpty(response.getData().messages)) {
                                                            return Observable.just(response.getData().messages)
                                                                    .doOnNext(new Consumer<List<Message>>() {
                                                                        @Override
                                                                        public void accept(List<Message> list) throws Exception {
                                                                            // Builds the JobId value by appending each message's
                                                                            // task followed by a comma, so tasks "7" and "9"
                                                                            // give "7,9," with a trailing comma.
                                                                            StringBuffer stringBuffer = new StringBuffer();
                                                                            for (Message message : list) {
                                                                                stringBuffer.append(message.task);
                                                                                stringBuffer.append(",");
                                                                            }
                                                                            StatsManager statsManager = StatsManager.getInstance();
                                                                            StatsManager.EventBean.EventBeanBuilder builder = new StatsManager.EventBean.EventBeanBuilder();
                                                                            builder.setEventName("server_response");
                                                                            builder.addString("JobId", stringBuffer.toString());
                                                                            statsManager.sendEvent(builder.build());
                                                                        }
                                                                    })
                                                                    .concatMap(new Function<List<Message>, ObservableSource<? extends Boolean>>() {
                                                                        @Override
                                                                        public ObservableSource<? extends Boolean> apply(List<Message> messages) throws Exception {
                                                                            // Messages are shown one at a time in list order,
                                                                            // because concatMap waits for each PushNotifier.show
                                                                            // observable to complete before subscribing to the
                                                                            // next; the array is built from the same response
                                                                            // field as the messages parameter.
                                                                            return Observable.fromArray(response.getData().messages.toArray(new Message[response.getData().messages.size()]))
                                                                                    .concatMap(new Function<Message, ObservableSource<Boolean>>() {
                                                                                        @Override
                                                                                        public ObservableSource<Boolean> apply(Message message) throws Exception {
                                                                                            return PushNotifier.show(message);
                                                                                        }
                                                                                    }).toList().flatMapObservable(new Function<List<Boolean>, ObservableSource<? extends Boolean>>() {
                                                                                        @Override
                                                                                        public ObservableSource<? extends Boolean> apply(List<Boolean> booleans) throws Exception {
                                                                                            return Observable.just(true);
                                                                                        }
                                                                                    });
                                                                        }
                                                                    });
                                                        }
                                                        return Observable.just(false);
                                                    }
                                                }).doOnError(new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                    }
                                                }).onErrorReturn(new Function<Throwable, Boolean>() {
                                                    @Override
                                                    public Boolean apply(Throwable throwable) throws Exception {
                                                        return false;
                                                    }
                                                }) : Observable.just(false);
                                    }
                                });
                    }
                });
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @NonNull
    @Override
    public String getName() {
        return "PushWorker";
    }

    @Override
    public int getId() {
        return 514047;
    }

    //获取推送配置
    private Observable<PushConfig> loadPushConfig() {
        // The config is read inside subscribe, so each run picks up the current remote value
        // rather than one captured when the chain was built; an exception thrown there reaches
        // onError and is replaced by a default PushConfig below.
        return Observable.create(new ObservableOnSubscribe<PushConfig>() {
            @Override
            public void subscribe(ObservableEmitter<PushConfig> observableEmitter) throws Exception {
                Pair<Boolean, PushConfig> config = RemoteConfigManager.getInstance()
                        .getValue("push", PushConfig.class);
                // A null second element becomes a default PushConfig, so shouldPull never receives
                // null.
                observableEmitter.onNext(config.second != null ? config.second : new PushConfig());
                observableEmitter.onComplete();
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }).onErrorReturn(new Function<Throwable, PushConfig>() {
            @Override
            public PushConfig apply(Throwable throwable) throws Exception {
                return new PushConfig();
            }
        });
    }

    private Observable<Boolean> shouldPull() {
        return loadPushConfig().map(new Function<PushConfig, Boolean>() {
            @Override
            public Boolean apply(PushConfig pushConfig) throws Exception {
                boolean pull = true;
                // nanoTime has an arbitrary origin, so the stored value only means something
                // against the same origin; the difference is converted to milliseconds and
                // compared with pullDuration as milliseconds.
                long currentTime = System.nanoTime();
                long lastPullTime = PreferenceHelper.getLong("last_pull_time", 0L);
                long pullDuration = pushConfig.pullDuration;
                // Example: last pull at 4,000,000,000,000 ns and now 5,000,000,000,000 ns gives
                // 1,000,000 ms, which is below a pullDuration of 3,600,000, so no pull. A first
                // run reads 0, so the whole nanoTime value in milliseconds is compared. A stored
                // time greater than now gives a negative difference, which lands here whenever
                // pullDuration is zero or more.
                if (TimeUnit.NANOSECONDS.toMillis(currentTime - lastPullTime) < pullDuration) {
                    // a stored time ahead of now means the nano clock was reset, so pull again
                    if (lastPullTime > currentTime) {
                        pull = true;
                        PreferenceHelper.putLong("last_pull_time", currentTime);
                    } else {
                        pull = false;
                    }
                } else {
                    pull = true;
                    // The timestamp is saved here, before the request runs, so a pull that later
                    // fails or returns nothing still waits a full pullDuration before the next
                    // one.
                    PreferenceHelper.putLong("last_pull_time", currentTime);
                }
                return pull;
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }).onErrorReturn(new Function<Throwable, Boolean>() {
            @Override
            public Boolean apply(Throwable throwable) throws Exception {
                // Any error while deciding, including one from the preference reads, skips this
                // pull.
                return false;
            }
        });
    }

}
