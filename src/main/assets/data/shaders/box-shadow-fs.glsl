// The texture on unit u_diffuse, tinted and faded by u_color.
#ifdef GL_ES
precision mediump float;
#endif
uniform sampler2D u_diffuse;
uniform vec4 u_color;
varying vec2 v_texCoord;

void main() {
    gl_FragColor = texture2D(u_diffuse, v_texCoord) * u_color;
}
