/*
 * Holds the application and core components plus two raw providers. One supplies RxSchedulers from
 * ApplicationComponent and the other supplies TaskDataSource from CoreComponent, and each calls
 * its getter and null-checks the result on every get(). taskSubcomponent hands this instance to a
 * new ReturnsAndUnpackComponent on each call.
 */
package ru.dalvoza.di;

import app.core.CoreComponent;
import app.di.ApplicationComponent;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.task.TaskDataSource;

public final class TaskComponent {
    public final ApplicationComponent appDeps;
    public final CoreComponent coreDeps;
    public final TaskRxProvider rxSource;
    public final TaskComponent self = this;
    public final TaskSourceProvider sourceProvider;

    /**
     * Returns RxSchedulers. A null from the component becomes a NullPointerException from
     * checkNotNullFromComponent.
     */
    public static final class TaskRxProvider implements dagger.internal.Provider {
        public final ApplicationComponent component;

        public TaskRxProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            RxSchedulers rxScheduler = this.component.getRxScheduler();
            dagger.internal.Preconditions.checkNotNullFromComponent(rxScheduler);
            return rxScheduler;
        }
    }

    /**
     * Returns TaskDataSource with the same null check. The caller must cast the Object it
     * receives.
     */
    public static final class TaskSourceProvider implements dagger.internal.Provider {
        public final CoreComponent component;

        public TaskSourceProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            TaskDataSource taskDataSource = this.component.getTaskDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(taskDataSource);
            return taskDataSource;
        }
    }

    /**
     * The providers only store their component, so nothing is fetched from appDeps or coreDeps
     * during construction.
     */
    public TaskComponent(ApplicationComponent appDeps, CoreComponent coreDeps) {
        this.appDeps = appDeps;
        this.coreDeps = coreDeps;
        TaskRxProvider taskRxProvider = new TaskRxProvider(appDeps);
        this.rxSource = taskRxProvider;
        TaskSourceProvider taskSourceProvider = new TaskSourceProvider(coreDeps);
        this.sourceProvider = taskSourceProvider;
    }

    /**
     * Creates a new subcomponent on every call. Because self is this, the subcomponent receives
     * this instance and its providers.
     */
    public final ReturnsAndUnpackComponent taskSubcomponent() {
        return new ReturnsAndUnpackComponent(this.self);
    }
}
