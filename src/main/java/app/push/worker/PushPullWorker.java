package app.push.worker;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import app.alive.work.AbstractWork;
import app.base.util.CollectionUtils;
import app.base.util.NetworkStatus;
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

import d.b.d0.c_2;
import d.b.f0.f_2;
import d.b.f0.n;
import d.b.o;
import d.b.q;
import d.b.r;
import d.b.t;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Background work that asks the server for push messages and shows them. It emits true only when a
 * pull returned at least one message; every other outcome, including errors, emits false.
 */
public class PushPullWorker extends AbstractWork {

    @Override
    public o<Boolean> execute() {
        // The network and foreground checks run when execute() is called, because the argument is
        // built before any subscriber exists. They do not run when the result is subscribed.
        return o.just(NetworkStatus.isConnected() && !GameApplication.isForeground())
                .concatMap(new n<Boolean, t<Boolean>>() {
                    @Override
                    public t<Boolean> apply(Boolean shouldRun) throws Exception {
                        if (!shouldRun) {
                            return o.just(false);
                        }
                        // shouldPull both decides and records the pull time, so the interval is
                        // used up here even if the request later fails.
                        return shouldPull()
                                .concatMap(new n<Boolean, t<Boolean>>() {
                                    @Override
                                    public t<Boolean> apply(Boolean pull) throws Exception {
                                        return pull ? ApiConfig.getInstance().getService(PushApi.class)
                                                .pull()
                                                .doOnSubscribe(new f_2<c_2>() {
                                                    @Override
                                                    public void accept(c_2 disposable) throws Exception {
                                                        // An app_request event is sent each time the request
                                                        // is subscribed, before its outcome is known.
                                                        StatsManager statsManager = StatsManager.getInstance();
                                                        StatsManager.EventBean.EventBeanBuilder builder = new StatsManager.EventBean.EventBeanBuilder();
                                                        builder.setEventName("app_request");
                                                        statsManager.sendEvent(builder.build());
                                                    }
                                                })
                                                .concatMap(new n<GameResponse<ServerData>, t<Boolean>>() {
                                                    @Override
                                                    public t<Boolean> apply(GameResponse<ServerData> response) throws Exception {
                                                        // Needs a successful response with data and at least
                                                        // one message. Missing data or an empty list emits
                                                        // false.
                                                        if (response.isSuccessful()
                                                                && response.getData() != null
                                                                && CollectionUtils.isNotEmpty(response.getData().messages)) {
                                                            return o.just(response.getData().messages)
                                                                    .doOnNext(new f_2<List<Message>>() {
                                                                        @Override
                                                                        public void accept(List<Message> list) throws Exception {
                                                                            // Joins every message's task with a trailing comma,
                                                                            // so tasks 7 and 9 give "7,9,".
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
                                                                    .concatMap(new n<List<Message>, t<? extends Boolean>>() {
                                                                        @Override
                                                                        public t<? extends Boolean> apply(List<Message> messages) throws Exception {
                                                                            // Each message is passed to PushNotifier.show. The
                                                                            // individual results are gathered and ignored, and
                                                                            // true is emitted once all are handled.
                                                                            return o.fromArray(response.getData().messages.toArray(new Message[response.getData().messages.size()]))
                                                                                    .concatMap(new n<Message, t<Boolean>>() {
                                                                                        @Override
                                                                                        public t<Boolean> apply(Message message) throws Exception {
                                                                                            return PushNotifier.show(message);
                                                                                        }
                                                                                    }).toList().i(new n<List<Boolean>, t<? extends Boolean>>() {
                                                                                        @Override
                                                                                        public t<? extends Boolean> apply(List<Boolean> booleans) throws Exception {
                                                                                            return o.just(true);
                                                                                        }
                                                                                    });
                                                                        }
                                                                    });
                                                        }
                                                        return o.just(false);
                                                    }
                                                }).doOnError(new f_2<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                    }
                                                }).onErrorReturn(new n<Throwable, Boolean>() {
                                                    @Override
                                                    public Boolean apply(Throwable throwable) throws Exception {
                                                        return false;
                                                    }
                                                }) : o.just(false);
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
    private o<PushConfig> loadPushConfig() {
        // Always emits exactly one PushConfig. A null value or any thrown error falls back to a
        // new PushConfig with its field defaults.
        return o.create(new r<PushConfig>() {
            @Override
            public void subscribe(q<PushConfig> observableEmitter) throws Exception {
                Pair<Boolean, PushConfig> config = RemoteConfigManager.getInstance()
                        .getValue("push", PushConfig.class);
                observableEmitter.onNext(config.second != null ? config.second : new PushConfig());
                observableEmitter.onComplete();
            }
        }).doOnError(new f_2<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }).onErrorReturn(new n<Throwable, PushConfig>() {
            @Override
            public PushConfig apply(Throwable throwable) throws Exception {
                return new PushConfig();
            }
        });
    }

    /**
     * Limits pulls to one per pushConfig.pullDuration milliseconds, measured with System.nanoTime
     * and stored under last_pull_time.
     */
    private o<Boolean> shouldPull() {
        return loadPushConfig().map(new n<PushConfig, Boolean>() {
            @Override
            public Boolean apply(PushConfig pushConfig) throws Exception {
                boolean pull = true;
                long currentTime = System.nanoTime();
                long lastPullTime = PreferenceHelper.getLong2("last_pull_time", 0L);
                long pullDuration = pushConfig.pullDuration;
                // With pullDuration 3600000 and 1800000 ms since the stored time, 1800000 <
                // 3600000, so there is no pull. A pullDuration of zero or less always pulls.
                if (TimeUnit.NANOSECONDS.toMillis(currentTime - lastPullTime) < pullDuration) {
                    // a stored time ahead of now means the nano clock was reset, so pull again
                    if (lastPullTime > currentTime) {
                        pull = true;
                        // Restarts the interval from the current clock reading.
                        PreferenceHelper.putLong("last_pull_time", currentTime);
                    } else {
                        pull = false;
                    }
                } else {
                    pull = true;
                    // Stored before the request, so a failed or empty pull still waits a full
                    // pullDuration before the next one.
                    PreferenceHelper.putLong("last_pull_time", currentTime);
                }
                return pull;
            }
        }).doOnError(new f_2<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }).onErrorReturn(new n<Throwable, Boolean>() {
            @Override
            public Boolean apply(Throwable throwable) throws Exception {
                return false;
            }
        });
    }

}
