/*
 * Treats the upload as scheduled only when exactly one work info is neither cancelled nor failed.
 */
package ru.dalvoza.analytics.data

import androidx.work.WorkInfo

object ScheduledJobPredicate : (List<WorkInfo>) -> Boolean {

    override fun invoke(workInfos: List<WorkInfo>): Boolean {
        // For example, [ENQUEUED, CANCELLED] gives true, while an empty list or two ENQUEUED
        // entries give false.
        return workInfos
            .filterNot { workInfo -> workInfo.state == WorkInfo.State.CANCELLED }
            .filterNot { workInfo -> workInfo.state == WorkInfo.State.FAILED }
            .size == 1
    }
}
