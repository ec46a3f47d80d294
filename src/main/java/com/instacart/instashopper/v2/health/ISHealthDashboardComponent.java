/*
 * Contract for one health dashboard entry: a title, a fallback description and a Flowable of
 * ComponentStatus updates, each holding a name, a level and a description.
 */
package com.instacart.instashopper.v2.health;

import io.reactivex.Flowable;

public interface ISHealthDashboardComponent {
    public Flowable<ComponentStatus> status ();
    public String title ();
    public String defaultDescription ();

    public static class ComponentStatus {
        enum Status {
            checking(1),
            ok(2),
            warning(3),
            error(4);

            /**
             * Levels run from 1 for checking to 4 for error, so statuses can be compared by
             * number.
             */
            public final int level;

            Status (int level) {
                this.level = level;
            }

        };

        String description;
        Status status;
        String name;

        public ComponentStatus(String name, Status status, String description) {
            this.description = description;
            this.status = status;
            this.name = name;
        }
    }
}
