/*
 * An exception whose message lists the control and answer guids and both state codes.
 */
package com.ixnolio.uims.fragment

class AnswerNotSavedException(controlGuid: String, answerGuid: String, state: Int, versionState: Int) : Exception("control:$controlGuid ans:$answerGuid state:$state versionState:$versionState")
