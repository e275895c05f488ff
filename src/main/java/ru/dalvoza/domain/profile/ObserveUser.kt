/*
 * Exposes the repository's getProfile Single as the observed user.
 */
package ru.dalvoza.domain.profile

import io.reactivex.Single as Single2
import ru.dalvoza.domain.UseCase2

class ObserveUser(val repository: UserDataSource):
  UseCase2<User, Unit>()
  {

    fun build(): Single2<User> = repository.getProfile()

}
