/*
 * Declares the profile HTTP calls. Each returns a single-value reactive stream: the profile
 * navigation groups, the current user, and agent credentials registered for an employee.
 */
package app.profile

import io.reactivex.Single
import http.GetRequest
import http.Path
import http.Post

interface ProfileApi {

    @GetRequest("api/navigation-groups/?client_type=RETAIL&slug=profile")
    fun getProfileNavigation(): Single<List<NavigationGroupResponse>>

    @GetRequest("api/auth/user/")
    fun getCurrentUser(): Single<UserResponse>

    /**
     * The employee id fills the {employee_id} segment of the path.
     */
    @Post("api/employees/{employee_id}/register-ibox/")
    fun registerIbox(@Path("employee_id") employeeId: String): Single<AgentCredentials>
}
