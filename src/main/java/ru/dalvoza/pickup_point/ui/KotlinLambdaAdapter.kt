/*
 * Makes one Kotlin lambda usable as both an RxJava Consumer and Function.
 */
package ru.dalvoza.pickup_point.ui

import ru.dalvoza.domain.profile.employee.Employee
import io.reactivex.functions.Function as Mapper
import io.reactivex.functions.Consumer as ValueConsumer

class KotlinLambdaAdapter(val function: (Any?) -> Any?) : ValueConsumer<Any?>,
    Mapper<Any?, Employee> {
    /**
     * The cast throws ClassCastException when the lambda returns anything other than an Employee.
     */
    override fun apply(t: Any?): Employee = function(t) as Employee

    /**
     * The lambda's result is discarded.
     */
    override fun accept(t: Any?) {
        function(t)
    }
}
