/*
 * Defines a job that DispatchFlagWorker builds by reflection and runs. The first value from
 * execute becomes the reported result, and getName labels that report.
 */
package app.alive.work;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

/**
 * A unit of background work run by the alive framework. Subclasses need a no-argument
 * constructor, since the framework creates them from their class.
 */
public abstract class AbstractWork {

    /**
     * Does the work; the first value emitted is the result of the run.
     */
    public abstract Observable<Boolean> execute();

    public abstract int getPriority();

    @NonNull
    public abstract String getName();

    public abstract int getId();
}
