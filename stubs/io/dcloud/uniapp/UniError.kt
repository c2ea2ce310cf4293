// Stand-in for the host app runtime's io.dcloud.uniapp error types, which no registry serves.
package io.dcloud.uniapp

interface IUniError {
    var errSubject: String
    var errCode: Number
    var errMsg: String
}

open class UniError : IUniError {
    override var errSubject = ""
    override var errCode: Number = 0
    override var errMsg = ""
}
