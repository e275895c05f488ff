/*
 * A SubjectHolder fixed to Boolean values, held by ResultRelay for results.
 */
package app.codescanner.presentation

import app.reactive.SubjectHolder

class ResultSubject : SubjectHolder<Boolean>()
